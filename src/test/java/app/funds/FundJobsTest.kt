/*
 * Each test logs in anew against one server started for the whole class, makes one BankRepository
 * call and blocks on its Rx result. It then reads the server's JSON state to confirm the change.
 * The repository's first depot is used by clientId, while depot() and orders() look up "D1", so
 * the checks only line up when that first depot is "D1". Orders and goals created here are deleted
 * again, which keeps later tests' single() lookups to one match.
 */
package app.funds

import app.accountsettings.TestBank
import app.service.BankRepository
import com.fasterxml.jackson.databind.JsonNode
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.velvivio.api.domain.request.CreateSavingsGoalRequest
import se.velvivio.api.domain.request.FundBuySellRequest
import se.velvivio.api.domain.request.PauseSavingsGoalRequest
import stub.bank.BankServer

/**
 * The calls the fund and savings-goal screens make, through BankRepository and its stores
 * after a card reader login, against the stand-in bank server; the server's state shows each change.
 * The screens themselves wait for BaseFragment to come into the build.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FundJobsTest {

    private fun login(): BankRepository = TestBank.login(server)

    /**
     * first throws if no depot in the server state has this client id.
     */
    private fun depot(): JsonNode = server.bank().state()["depots"].first { it["InternetClientId"].asText() == "D1" }

    private fun orders(): JsonNode = server.bank().state().at("/pendingOrders/D1")

    @Test
    fun buyAFundThenCancelTheOrder() {
        val repository = login()
        // findFund searches the fund list from the first emission of observeFunds, and !! fails
        // the test if "F1" is not there.
        val fund = repository.fundsStore.let { it.findFund(it.observeFunds().blockingFirst().funds, "F1")!! }
        assertEquals("Globalfonden", fund.name)
        val depot = repository.fundDepotStore.fundDepots().blockingGet().depots.first()
        repository.buyFunds(FundBuySellRequest.createBuyRequest("1001", fund.id, 500.0, depot.clientId)).blockingAwait()
        // single fails if more than one pending order for "F1" exists, so no earlier test may
        // leave one behind.
        val order = repository.pendingFundOrdersCache.load(depot.clientId).blockingFirst().pendingOrders.single { it.fundId == "F1" }
        assertEquals(500.0, order.amount, 0.001)

        repository.deleteFundOrder(depot.clientId, order.id).blockingAwait()
        // Reading the server state directly confirms the cancellation reached the bank, not only
        // the cache.
        assertTrue(orders().none { it["Id"].asText() == order.id })
    }

    @Test
    fun sellHalfAHolding() {
        val repository = login()
        val depot = repository.fundDepotStore.fundDepots().blockingGet().depots.first()
        assertTrue(depot.totalDepotValue > 0)
        // The 50 arrives at the server as Shares 50.0, as checked below.
        repository.sellFunds(FundBuySellRequest.createSellRequest(depot.clientId, "F2", 50)).blockingAwait()
        // single requires that this is the only sell order pending in the depot.
        val order = orders().single { it["OrderType"].asText() == "Sell" }
        assertEquals("F2", order["FundId"].asText())
        assertEquals(50.0, order["Shares"].asDouble(), 0.001)
    }

    @Test
    fun changeThenEndMonthlySaving() {
        val repository = login()
        val depot = repository.fundDepotStore.fundDepots().blockingGet().depots.first()
        // apply changes the depot's own monthly-savings object in place and returns it, so that
        // changed object is what gets sent.
        val saving = depot.monthlySavings.apply { amount = 1500.0 }
        repository.updateMonthlySavings(depot.clientId, saving).blockingAwait()
        assertEquals(1500.0, depot()["MonthlySavings"]["Amount"].asDouble(), 0.001)

        repository.deleteMonthlySavings(depot.clientId).blockingAwait()
        // isNull holds for a JSON null, so the server keeps the key with a null value after the
        // delete.
        assertTrue(depot()["MonthlySavings"].isNull)
    }

    @Test
    fun createPauseAndEndASavingsGoal() {
        val repository = login()
        val request = CreateSavingsGoalRequest().apply {
            // The goal takes the first category the server offers.
            category = repository.getSavingsGoalCategoriesCache().load().blockingFirst().savingsGoalCategories.first()
            name = "Ny bil"
            fromAccountId = "1001"
            targetAmount = 50000.0
            recurringAmount = 2000.0
        }
        val goal = repository.createSavingsGoal(request).blockingGet()
        assertEquals("Ny bil", goal.name)
        assertTrue(repository.savingsGoalsCache.load().blockingFirst().savingsGoals.any { it.id == goal.id })

        // The pause request is built from the goal just created, and the goal returned by the bank
        // must report itself paused.
        assertTrue(repository.pauseSavingsGoal(PauseSavingsGoalRequest(goal)).blockingGet().isPaused)
        repository.deleteSavingsGoal(goal.id).blockingAwait()
        // Goal ids are compared as ints, matching the type of goal.id.
        assertTrue(server.bank().state()["savingsGoals"].none { it["Id"].asInt() == goal.id })
    }

    companion object {
        lateinit var server: BankServer

        @BeforeClass @JvmStatic
        fun start() {
            server = BankServer.start(0)
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }
}
