/*
 * Each test logs in through TestBank, builds a view model with DefaultSchedulers and a
 * BankIdSigningController, collects its effects into a CopyOnWriteArrayList, and uses await to run
 * the main looper until the wanted effect or state appears. Results are then read from the
 * server's JSON state, with connection finding one Swish connection by id. The companion's shared
 * server serves the tests that only set or clear a temporary amount. The tests that change, remove
 * or break S1's server start their own server and stop it, so the shared S1 stays intact.
 */
package swish

import android.content.Context
import android.os.Looper
import app.accountsettings.TestBank
import app.common.ResourceStringProvider
import app.flow.BankIdSigningController
import app.navigation.AnalyticsTracker
import app.swish.activation.ActivationEffect
import app.swish.activation.ActivationEvent
import app.swish.activation.ActivationViewModel
import app.swish.activation.InformationEffect
import app.swish.activation.SwishActivationInformationViewModel
import app.swish.activation.SwishVerificationViewModel
import app.swish.activation.SwishActivationViewModel as ActivationFlowViewModel
import app.schedulers.DefaultSchedulers
import com.fasterxml.jackson.databind.JsonNode
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.velvivio.R
import se.velvivio.ui.swish.SwishAction
import se.velvivio.ui.swish.SwishDataField
import stub.bank.BankServer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The Swish jobs through their view models, BankID signing and BankRepository, after a
 * card reader login, against the stand-in bank server; the server's state shows each change.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SwishJobsTest {

    /**
     * Read once, when the test instance is made.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private val schedulers = DefaultSchedulers()

    /**
     * Unlike a fixed number of rounds, this polls against a 60 s deadline, running the main looper
     * and sleeping 20 ms between checks.
     */
    private fun <T> await(get: () -> T?): T {
        val end = System.currentTimeMillis() + 60000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /**
     * Null once the connection is gone, which the disconnect test waits for.
     */
    private fun connection(server: BankServer, id: String): JsonNode? = server.bank().state().at("/swish/connections").firstOrNull { it["Id"].asText() == id }

    /** Sets a temporary amount on S1 through the temporary-amount screen's view model. */
    private fun setTemporaryAmount(server: BankServer, amount: String): SwishEditViewModel {
        // A fresh login and view model for each call, so the caller's own models are untouched.
        val bank = TestBank.login(server)
        val viewModel = SwishEditViewModel(bank, schedulers, BankIdSigningController(bank, schedulers))
        // Copy-on-write because effects may be added from another thread while the test reads the
        // list.
        val effects = CopyOnWriteArrayList<SwishTemporaryAmountViewEffect>()
        viewModel.viewEffects.subscribe { effects.add(it) }
        viewModel.viewState.observeForever {}
        viewModel.load("S1")
        // highAmount appears once the server's bounds have loaded.
        await { viewModel.viewState.value?.highAmount }
        viewModel.onTemporaryAmountChanged(amount)
        viewModel.confirmTemporaryAmount()
        // Either effect ends the save.
        await { effects.firstOrNull { it is SwishTemporaryAmountViewEffect.SavedEffect || it is SwishTemporaryAmountViewEffect.Close } }
        return viewModel
    }

    @Test
    fun swishActivatedWithSmsCodeAndBankId() {
        val bank = TestBank.login(server)
        // Step 1's choices; step 2 checks the SMS code (the server's is the number's last six digits).
        val flow = ActivationFlowViewModel(AnalyticsTracker(emptyList()))
        flow.startFlow()
        // The phone, account and amount limit come back in the new connection's MobilePhone,
        // AccountId and AmountLimit.
        flow.saveAccountDetails("0709876543", "1001", true, 2000)
        val verification = SwishVerificationViewModel(bank, schedulers)
        val sms = CopyOnWriteArrayList<ActivationEffect>()
        verification.viewEffects.subscribe { sms.add(it) }
        verification.onApplicationReceived(flow.application)
        await { sms.firstOrNull { it is ActivationEffect.Idle } }
        // A wrong code gives an error effect before the right one is tried.
        verification.submitVerificationCode("111111")
        await { sms.firstOrNull { it is ActivationEffect.ShowError || it is ActivationEffect.ShowTooManySmsError } }
        // The number 0709876543 ends in 876543, the code the server expects.
        verification.submitVerificationCode("876543")
        // GoToNext carries the accepted code into the flow, which moves it to step 3.
        flow.setVerificationCode(await { sms.filterIsInstance<ActivationEffect.GoToNext>().firstOrNull() }.verificationCode)
        assertEquals(3, flow.step)

        // Step 3 signs the application with BankID once the agreement is accepted.
        val sign = ActivationViewModel(bank, schedulers, BankIdSigningController(bank, schedulers))
        val events = CopyOnWriteArrayList<ActivationEvent>()
        sign.viewEffects.subscribe { events.add(it) }
        sign.viewState.observeForever {}
        sign.selectApplication(flow.application)
        sign.setAgreementsAccepted(true)
        assertTrue(sign.viewState.value!!.enableNextButton)
        sign.signWithBankId()
        await { events.firstOrNull { it is ActivationEvent.GoToNext } }
        // The new connection is found on the server by its phone number.
        val added = server.bank().state().at("/swish/connections").first { it["MobilePhone"].asText() == "0709876543" }
        assertEquals("1001", added["AccountId"].asText())
        assertEquals(2000.0, added["AmountLimit"].asDouble(), 0.0)
    }

    @Test
    fun temporaryHigherAmount() {
        val bank = TestBank.login(server)
        val viewModel = SwishEditViewModel(bank, schedulers, BankIdSigningController(bank, schedulers))
        viewModel.viewState.observeForever {}
        viewModel.load("S1")
        // The server's bounds are shown, and an amount outside them keeps signing off.
        val state = await { viewModel.viewState.value?.takeIf { it.highAmount != null } }
        // The server's lower bound begins with 100; 50 lies below it and keeps signing off, while
        // 2000 enables signing.
        assertTrue(state.lowAmount!!.startsWith("100"))
        viewModel.onTemporaryAmountChanged("50")
        assertFalse(viewModel.viewState.value!!.enableSignButton)
        viewModel.onTemporaryAmountChanged("2000")
        assertTrue(viewModel.viewState.value!!.enableSignButton)

        // The helper signs with its own login, then the amount is read from the server.
        setTemporaryAmount(server, "2000")
        assertEquals(2000.0, connection(server, "S1")!!["TemporaryAmount"].asDouble(), 0.0)
    }

    @Test
    fun connectionsListedAndTemporaryAmountRemoved() {
        // An amount of 3000 is set first, so S1 has a one-time amount row to remove.
        setTemporaryAmount(server, "3000")
        val bank = TestBank.login(server)
        val viewModel = SwishListViewModel(bank, schedulers, BankIdSigningController(bank, schedulers), TestBank.policies, ResourceStringProvider(context))
        val effects = CopyOnWriteArrayList<SwishListViewEffect>()
        viewModel.viewEffects.subscribe { effects.add(it) }
        viewModel.viewState.observeForever {}
        // S1 is listed with its one-time amount and its account once both have loaded.
        val group = await { viewModel.viewState.value?.groups?.firstOrNull { g -> g.connectionId == "S1" && g.info.orEmpty().any { it.title == R.string.swish_list_account } } }
        assertEquals(R.string.activate_swish_intent_send, group.sendMoney)
        val oneTime = group.info!!.first { it.title == R.string.swish_list_one_time_amount }
        assertEquals(SwishAction.RemoveTemporaryAmount, oneTime.clickType)

        // The action raises ConfirmRemoveConnection; selectConnection for S1 then goes ahead, and
        // HideLoading marks the end.
        viewModel.handleAction(SwishAction.RemoveTemporaryAmount, "S1")
        assertTrue(effects.any { it is SwishListViewEffect.ConfirmRemoveConnection })
        viewModel.selectConnection("S1")
        await { effects.firstOrNull { it is SwishListViewEffect.HideLoading } }
        // Removal leaves the amount at 0.
        assertEquals(0.0, connection(server, "S1")!!["TemporaryAmount"].asDouble(), 0.0)
    }

    @Test
    fun settingsChangedThenDisconnected() {
        // Own server, since this test changes and removes S1, which the shared server's tests rely
        // on.
        val own = BankServer.start(0)
        try {
            val bank = TestBank.login(own)
            val viewModel = SwishActivationViewModel(bank, schedulers, BankIdSigningController(bank, schedulers))
            val effects = CopyOnWriteArrayList<SwishEffect>()
            viewModel.viewEffects.subscribe { effects.add(it) }
            viewModel.viewState.observeForever {}
            viewModel.loadConnection("S1")
            // Waits until the settings include the MaxAmount row.
            await { viewModel.viewState.value?.settings?.takeIf { rows -> rows.any { it.type == SwishDataField.MaxAmount } } }
            // Nothing has changed yet, so updating is disabled.
            assertFalse(viewModel.viewState.value!!.isEnabled)

            // Receiving only: the change makes the screen dirty and is signed with BankID.
            viewModel.selectIntent(R.string.activate_swish_intent_receive)
            assertTrue(viewModel.viewState.value!!.isEnabled)
            viewModel.updateConnection()
            await { effects.firstOrNull { it is SwishEffect.Idle } }
            // SendSwish false on the server shows that the receive-only choice was saved.
            assertFalse(connection(own, "S1")!!["SendSwish"].asBoolean())

            viewModel.terminateSwishConnection()
            // Returns true or null, so await waits until S1 is gone from the server.
            await { if (connection(own, "S1") == null) true else null }
        } finally {
            own.stop()
        }
    }

    @Test
    fun accountsThatFailToLoadShowAnError() {
        // Not stopped in a finally, because the test stops it itself right after logging in.
        val own = BankServer.start(0)
        val bank = TestBank.login(own)
        own.stop() // the network is gone when the activation form loads the accounts
        val effects = CopyOnWriteArrayList<InformationEffect>()
        // The test only subscribes; the model loads the accounts itself, and the failure arrives
        // as ShowError.
        SwishActivationInformationViewModel(bank, schedulers).viewEffects.subscribe { effects.add(it) }
        await { effects.firstOrNull { it is InformationEffect.ShowError } }
    }

    @Test
    fun removedConnectionShowsErrorWhenOpenedAgain() {
        val own = BankServer.start(0)
        try {
            val bank = TestBank.login(own)
            // Each open builds a new model that records effects, observes state and loads S1.
            fun open(effects: MutableList<SwishEffect>) = SwishActivationViewModel(bank, schedulers, BankIdSigningController(bank, schedulers))
                .also { it.viewEffects.subscribe { e -> effects.add(e) }; it.viewState.observeForever {}; it.loadConnection("S1") }
            val effects = CopyOnWriteArrayList<SwishEffect>()
            val viewModel = open(effects)
            await { viewModel.viewState.value?.settings?.takeIf { it.isNotEmpty() } }
            viewModel.terminateSwishConnection()
            await { effects.firstOrNull { it is SwishEffect.Idle } }
            // Opened again from a list that still shows it, the screen tells the user and closes;
            // the screen that removed it shows no error.
            val again = CopyOnWriteArrayList<SwishEffect>()
            open(again)
            // Finish ends the second screen's load, and HandleError must have come with it.
            await { again.firstOrNull { it is SwishEffect.Finish } }
            assertTrue(again.any { it is SwishEffect.HandleError })
            assertFalse(effects.any { it is SwishEffect.HandleError })
        } finally {
            own.stop()
        }
    }

    companion object {
        /**
         * Shared by the tests that do not start their own server.
         */
        lateinit var server: BankServer

        @JvmStatic @BeforeClass fun start() { server = BankServer.start(0) }

        @JvmStatic @AfterClass fun stop() = server.stop()
    }
}
