/*
 * Builds MelmeVikListViewModel around the e-invoice gateway, with settings keyed to the logged-in
 * customer's id. The test loads the invoices and waits for a Loaded state, then checks which
 * invoices are preselected. It approves them and waits for the Accepted effect. Last, it checks
 * the server's e-invoice lists to see which invoice was approved.
 */
package app.invoice2

import app.accountsettings.TestBank
import app.common.ResourceStringProvider
import app.flow.SharedPreferencesStore
import app.navigation.AnalyticsTracker
import app.prefs.LocalAppSettings
import app.schedulers.DefaultSchedulers
import invoice.createGateway
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.bank.BankServer
import java.util.concurrent.CopyOnWriteArrayList

/** The e-invoice list after a card reader login; the confirmed invoice is approved from the default account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MelmeVikListJobTest {

    @Test
    fun approveEInvoicesFromTheDebitAccount() {
        val context = RuntimeEnvironment.getApplication()
        val repository = TestBank.login(server)
        val strings = ResourceStringProvider(context)
        // The customer id is read through a lambda each time it is needed, and it is null while
        // the repository has no customer.
        val settings = LocalAppSettings(SharedPreferencesStore("velvivio_prefs", context)) { repository.getCustomer()?.customerId }
        val viewModel = MelmeVikListViewModel(createGateway(repository, strings), DefaultSchedulers(), strings, AnalyticsTracker(emptyList()), settings)
        // Effects can arrive on a scheduler thread while await reads the list on the test thread,
        // so the list must take concurrent writes.
        val effects = CopyOnWriteArrayList<MelmeVikList.ViewEffects>()
        viewModel.viewEffects.subscribe { effects += it }
        // An observer is needed for the LiveData to become active and receive states.
        viewModel.viewState.observeForever {}
        viewModel.loadInvoices()
        // as? gives null for any other state, so await keeps running the looper until the list is
        // Loaded.
        val loaded = await { viewModel.viewState.value as? InvoiceSectionsState.Loaded }
        val pending = loaded.invoiceSections.first().invoices.filterIsInstance<Invoice.SelectableMelmeVik>()
        assertEquals(listOf("Elbolaget AB", "Tidningsförlaget AB"), pending.map { it.recipient })
        // Only the invoice whose sender is confirmed is selected and can be approved.
        assertEquals(listOf(true, false), pending.map { it.isChecked })
        assertTrue(loaded.acceptInvoicesButtonEnabled)

        viewModel.acceptInvoices()
        // Waiting for the Accepted effect ensures the approval finished before the server state is
        // read.
        await { effects.filterIsInstance<MelmeVikList.ViewEffects.Accepted>().firstOrNull() }
        // The approved invoice leaves the open list and moves to the archive, while the
        // unconfirmed one stays.
        assertEquals(listOf("EG2"), server.bank().state().at("/egiro/invoices").map { it["UniqueId"].asText() })
        assertEquals("EG1", server.bank().state().at("/egiro/archived/0/UniqueId").asText())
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
