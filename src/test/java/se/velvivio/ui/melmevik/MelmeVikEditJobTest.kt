/*
 * Logs in through TestBank against a BankServer that the companion starts once for the class, then
 * drives MelmeVikViewModel on invoice EG1: load, change the pay date, save and delete. Each step
 * waits for the model's response with the matching origin, then checks the server's JSON state
 * rather than the model.
 */
package se.velvivio.ui.melmevik

import app.accountsettings.TestBank
import app.common.ErrorNotifier
import app.flow.OperationResult
import app.flow.SharedPreferencesStore
import app.invoice2.await
import app.navigation.AnalyticsTracker
import app.prefs.LocalAppSettings
import app.schedulers.DefaultSchedulers
import org.joda.time.LocalDate
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.bank.BankServer

/** One e-invoice's pay date is changed and saved, then the invoice is deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MelmeVikEditJobTest {

    @Test
    fun editThenDeleteAnEInvoice() {
        val context = RuntimeEnvironment.getApplication()
        val repository = TestBank.login(server)
        // The settings are keyed by whichever customer the repository holds at the time they are
        // read.
        val settings = LocalAppSettings(SharedPreferencesStore("velvivio_prefs", context)) { repository.getCustomer()?.customerId }
        val viewModel = MelmeVikViewModel(repository, AnalyticsTracker(emptyList()), settings, DefaultSchedulers(), ErrorNotifier(context))
        // Empty observers keep these LiveData observed so their values can be read.
        viewModel.getCanSave().observeForever {}
        viewModel.getInputErrors().observeForever {}
        viewModel.loadInvoice("EG1")
        // canSave turning true marks the invoice as loaded.
        await { viewModel.getCanSave().value?.takeIf { it } }
        assertEquals("Elbolaget AB", viewModel.getRecipientName().value)

        val date = LocalDate.now().plusDays(12)
        viewModel.setDueDate(date)
        viewModel.save()
        // Filtering on origin keeps an earlier load response from being taken for the save.
        await { viewModel.response.value?.takeIf { it.responseStatus == OperationResult.SUCCESS && it.origin == "SAVE" } }
        // Joda's LocalDate.toString gives yyyy-MM-dd, the form the server stores.
        assertEquals(date.toString(), server.bank().state().at("/egiro/invoices/0/PayDate").asText())

        viewModel.deleteInvoice()
        await { viewModel.response.value?.takeIf { it.responseStatus == OperationResult.SUCCESS && it.origin == "DELETE" } }
        // Of EG1 and EG2, only EG2 remains.
        assertEquals(listOf("EG2"), server.bank().state().at("/egiro/invoices").map { it["UniqueId"].asText() })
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
