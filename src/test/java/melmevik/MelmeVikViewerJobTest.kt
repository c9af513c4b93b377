/*
 * Runs the e-invoice viewer's view model against a stub bank server started once for the class.
 * The test records every MelmeVikViewerState from stateFlow, calls loadInvoice with a provider
 * that captures the url and ticket, then waits for a Completed or an Error state. The second
 * invoice's provider throws, so that case may only end in the server's error.
 */
package melmevik

import app.accountsettings.TestBank
import app.invoice2.await
import app.navigation.AnalyticsTracker
import app.schedulers.DefaultSchedulers
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.bank.BankServer

/** An e-invoice's document is opened with the ticket the server hands out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MelmeVikViewerJobTest {

    @Test
    fun viewAnEInvoiceDocument() {
        val viewModel = MelmeVikViewModel(TestBank.login(server), AnalyticsTracker(emptyList()), DefaultSchedulers())
        val states = mutableListOf<MelmeVikViewerState>()
        viewModel.stateFlow.subscribe { states += it }
        // Set by the provider's openInvoice; stays null if loadInvoice never reaches the provider,
        // and the !! below then fails.
        var opened: Pair<String, String>? = null
        viewModel.loadInvoice("EG1", null, object : MelmeVikProvider {
            override fun openInvoice(url: String, ticket: String, callback: InvoiceCallback) {
                opened = url to ticket
                // Reporting success lets the view model reach the Completed state that the await
                // below waits for.
                callback.onSuccess()
            }
        })
        await { states.lastOrNull() as? MelmeVikViewerState.Completed }
        val (url, ticket) = opened!!
        assertTrue(ticket.isNotEmpty())
        assertEquals("https://invoice.example/EG1?ticket=$ticket", url)

        // The sender's second invoice has no document: the server's refusal is shown.
        viewModel.loadInvoice("EG2", null, object : MelmeVikProvider {
            // Fails the test if the view model tries to open a document for EG2.
            override fun openInvoice(url: String, ticket: String, callback: InvoiceCallback) = throw AssertionError()
        })
        // Waits for an Error state rather than Completed and compares its throwable's message with
        // the stub's text.
        assertEquals("Fakturan har ingen länk", await { states.lastOrNull() as? MelmeVikViewerState.Error }.throwable.message)
    }

    companion object {
        private lateinit var server: BankServer

        @BeforeClass @JvmStatic
        fun start() {
            // Started once before any test, since every test reads the companion's lateinit
            // server.
            server = BankServer.start(0)
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }
}
