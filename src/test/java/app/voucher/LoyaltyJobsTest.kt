/*
 * Tests the loyalty repository and two voucher view models against a class-wide BankServer, mostly
 * after TestBank.login. Repository calls are blocked on directly. The view models run on
 * DefaultSchedulers, so their state is polled through await until the wanted type shows up. One
 * test edits the server's JSON through reflection and puts it back in finally, so later tests see
 * the original data. The last argument of RedeemedVouchersViewModel decides whether anything loads
 * at all.
 */
package app.voucher

import android.content.Context
import android.os.Looper
import app.accountsettings.TestBank
import app.common.ContextTextFormatter
import app.common.ResourceStringProvider
import app.loyalty.create as createRedeemedVoucherSource
import app.schedulers.DefaultSchedulers
import app.service.getOrNull
import bonus.createLoyaltyRepository
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import featureconfig.RemoteConfig
import featureconfig.UrlProvider
import loyalty.LoyaltyBonusViewModel
import loyalty.LoyaltyViewState
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.bank.Bank
import stub.bank.BankServer

/**
 * The loyalty jobs through their view models and BankRepository, after a card reader login,
 * against the stand-in bank server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoyaltyJobsTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Polls until get returns non-null and returns that value; it fails with "timed out" after 60
     * 000 ms and waits 20 ms between tries.
     */
    private fun <T> await(get: () -> T?): T {
        val end = System.currentTimeMillis() + 60000
        while (true) {
            // Runs whatever is queued on the main looper, which Robolectric holds until it is
            // idled, before the value is read.
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    @Test
    fun bonusFromTheServer() {
        val bank = TestBank.login(server)
        // getOrNull()!! fails the test if the result carries no value.
        val data = createLoyaltyRepository(bank, TestBank.policies).loadLoyaltyBonusData("202612", "202611").blockingGet().getOrNull()!!
        // The bonus programme's points, its shops and the days left come from the server's balance.
        val balance = server.bank().state().at("/loyalty/balance")
        // The total must equal the pointValue of the server's first grouped balance.
        assertEquals(balance.at("/groupedBalances/0/pointValue").asInt(), data.bonusPointsData.totalBonusPoints)
        assertEquals(listOf("Butik", "Apotek"), data.bonusPointsData.bonusPoints.map { it.description })
        assertEquals(balance["remainingDays"].asInt(), data.bonusPointsData.daysLeftToCollect)
        // Only the voucher V1 is offered for the month, and exactly one voucher has been redeemed.
        assertEquals(listOf("V1"), data.monthVouchers.map { it.voucherId })
        assertEquals(1, data.redeemedVouchers.size)
    }

    @Test
    fun anAccountWithNothingLeftToTheNextStepHasTheMaxBonus() {
        // A private field of the server's Bank is read through reflection, and the current-period
        // node of its first loyalty account is then changed in place.
        val period = (Bank::class.java.getDeclaredField("s").apply { isAccessible = true }.get(server.bank()) as JsonNode)
            .at("/loyalty/bankInfo/accounts/0/currentperiod") as ObjectNode
        // A deep copy of the original values, so that finally can restore them for the other tests
        // on this server.
        val saved = period.deepCopy()
        // Sets all three amounts left to the next step to 0.
        listOf("amount_left_to_next_step", "floor_amount_left_to_next_step", "ceiling_amount_left_to_next_step").forEach { period.put(it, 0) }
        try {
            val data = createLoyaltyRepository(TestBank.login(server), TestBank.policies).loadLoyaltyBonusData("202612", "202611").blockingGet().getOrNull()!!
            // single() also checks that there is exactly one bonus account.
            assertTrue(data.mimeRio.bonusAccounts.single().reachedMaxBonus)
        } finally { period.setAll<JsonNode>(saved) }
    }

    @Test
    fun bonusScreenShowsTheServersPoints() {
        val bank = TestBank.login(server)
        val urls = UrlProvider(object : RemoteConfig {
            override fun setDefaults(cacheExpiration: Long, defaults: Map<String, Any>) {}
            // A RemoteConfig that ignores defaults and gives the same blank answer for every key.
            override fun getString(key: String) = ""
        })
        val viewModel = LoyaltyBonusViewModel(createLoyaltyRepository(bank, TestBank.policies), DefaultSchedulers(), ResourceStringProvider(context),
            ContextTextFormatter(context), urls, object : app.flow.ErrorReporter { override fun report(exception: Throwable) = throw exception }, { true })
        // A do-nothing observer keeps viewState active for the rest of the test.
        viewModel.viewState.observeForever {}
        viewModel.loadCurrentBonus()
        val loaded = await { viewModel.viewState.value as? LoyaltyViewState.Loaded }
        // The server's points come out formatted as "2750 p".
        assertEquals("2750 p", loaded.loyaltySummaryViewData.bonusPointsTotalText)
        assertEquals(listOf("Butik", "Apotek"), loaded.loyaltySummaryViewData.bonusPoints.map { it.title })
        assertTrue(loaded.myLoyaltyVouchersViewData.showFooterRow)
    }

    @Test
    fun redeemedVouchers() {
        val viewModel = RedeemedVouchersViewModel(createRedeemedVoucherSource(TestBank.login(server)), ResourceStringProvider(context), DefaultSchedulers(), { true })
        viewModel.viewState.observeForever {}
        viewModel.loadRedeemedVouchers()
        // The server's one redeemed voucher: 25 kr, used at Butik Centrum.
        val vouchers = await { (viewModel.viewState.value as? RedeemedViewState.Loaded)?.redeemedVouchers }
        // single() fails unless exactly one voucher was loaded.
        val voucher = vouchers.single()
        // The amount is the server's voucherAmount text, unchanged.
        assertEquals(server.bank().state().at("/loyalty/vouchers/redeemedVouchers/voucherGroup/0/voucherAmount").asText(), voucher.amount)
        assertEquals("Butik Centrum", voucher.footerText)
        // The id is built as "redeemed_voucher_" followed by the server's voucher id.
        assertEquals("redeemed_voucher_V0", voucher.id)
    }

    @Test
    fun aFailedLoadEndsTheLoading() {
        // No login, so the server turns the request down.
        val viewModel = RedeemedVouchersViewModel(createRedeemedVoucherSource(TestBank.repository(server)), ResourceStringProvider(context), DefaultSchedulers(), { true })
        viewModel.viewState.observeForever {}
        viewModel.loadRedeemedVouchers()
        // A refused load still ends in Loaded, with an empty list; if the model never left
        // loading, await would time out.
        assertEquals(emptyList<Any>(), await { (viewModel.viewState.value as? RedeemedViewState.Loaded)?.redeemedVouchers })
    }

    @Test
    fun loggedOutLoadsNothing() {
        // Logged in at the server, but the last argument is { false }.
        val viewModel = RedeemedVouchersViewModel(createRedeemedVoucherSource(TestBank.login(server)), ResourceStringProvider(context), DefaultSchedulers(), { false })
        viewModel.viewState.observeForever {}
        viewModel.loadRedeemedVouchers()
        // One idle is enough here, because the expected state is already present; await would stop
        // at any non-null value.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RedeemedViewState.Empty, viewModel.viewState.value)
    }

    companion object {
        lateinit var server: BankServer

        @JvmStatic @BeforeClass fun start() { server = BankServer.start(0) }

        @JvmStatic @AfterClass fun stop() = server.stop()
    }
}
