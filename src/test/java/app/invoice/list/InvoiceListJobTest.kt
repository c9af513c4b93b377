/*
 * Builds InvoiceListViewModel on a fresh login and keeps its invoices LiveData active. It then
 * polls with await until a list arrives and expects exactly one invoice account, named
 * "Kortkonto". The server is started once for the class.
 */
package app.invoice.list

import app.accountsettings.TestBank
import app.invoice2.await
import app.schedulers.DefaultSchedulers
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.bank.BankServer

/** The store-card invoices come from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InvoiceListJobTest {

    @Test
    fun storeCardInvoices() {
        val viewModel = InvoiceListViewModel(TestBank.login(server), DefaultSchedulers())
        // The empty observer keeps the LiveData active, which it must be before await can see a
        // value.
        viewModel.invoices.observeForever {}
        val invoices = await { viewModel.invoices.value }
        assertEquals(listOf("Kortkonto"), invoices.map { it.accountName })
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
