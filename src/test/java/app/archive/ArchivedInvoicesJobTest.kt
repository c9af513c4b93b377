/*
 * Reads the archived e-invoices through ArchivedInvoicesViewModel after a login on a BankServer
 * started once for the class. Unlike TestBank's schedulers, DefaultSchedulers deliver results
 * later, so the test blocks in await until the invoices LiveData holds a value.
 */
package app.archive

import app.accountsettings.TestBank
import app.invoice2.await
import app.navigation.AnalyticsTracker
import app.schedulers.DefaultSchedulers
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.bank.BankServer

/** The archived e-invoices come from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ArchivedInvoicesJobTest {

    @Test
    fun archivedEInvoices() {
        val viewModel = ArchivedInvoicesViewModel(TestBank.login(server), AnalyticsTracker(emptyList()), DefaultSchedulers())
        // await returns the first value the view model publishes; the invoices list is used
        // without a null check after it.
        val invoices = await { viewModel.invoices.value }
        // The server's archive holds exactly one invoice.
        assertEquals(listOf("EG0"), invoices.map { it.uniqueId })
        assertEquals("Elbolaget AB", invoices[0].recipientName)
        // The amount is a Double, so it is compared within 0.001.
        assertEquals(812.0, invoices[0].amount, 0.001)
    }

    companion object {
        private lateinit var server: BankServer

        @BeforeClass @JvmStatic
        fun start() {
            server = BankServer.start(0)
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }
}
