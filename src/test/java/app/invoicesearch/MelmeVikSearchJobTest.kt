/*
 * Covers two steps that must reach the same sender. A search by name first finds the sender. Then
 * the receipt's apply flow runs through MelmeVikApplyViewModel, which emits page states as
 * effects, and MelmeVikApplyListViewModel, which turns the offered options into rows. Matching fui
 * values tie the search result to the row that is applied for. The last step asks the repository
 * for the sender's ticket.
 */
package app.invoicesearch

import app.accountsettings.TestBank
import app.apply.ui.ApplyListItem
import app.apply.ui.ApplyPageState
import app.apply.ui.MelmeVikApplyListViewModel
import app.apply.ui.MelmeVikApplyViewModel
import app.common.ResourceStringProvider
import app.invoice2.await
import app.schedulers.DefaultSchedulers
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import se.velvivio.api.domain.RecipientType
import stub.bank.BankServer

/** A sender is found by name, and its e-invoice application is opened with a ticket. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MelmeVikSearchJobTest {

    @Test
    fun findASenderAndApply() {
        val repository = TestBank.login(server)
        val strings = ResourceStringProvider(RuntimeEnvironment.getApplication())
        val search = MelmeVikSearchViewModel(repository, DefaultSchedulers(), strings)
        search.viewState.observeForever {}
        // The query is padded and lower case, yet the sender is still found.
        search.search(" tidning ")
        // await runs the main looper until an Item row appears in the results.
        val item = await { search.viewState.value?.items?.filterIsInstance<SearchResultItem.Item>()?.firstOrNull() }
        assertEquals("Tidningsförlaget AB", item.nameOfPayee)

        // From a paid invoice's receipt: the sender's options, then its application page.
        val apply = MelmeVikApplyViewModel(repository, DefaultSchedulers(), strings)
        val pages = mutableListOf<ApplyPageState>()
        apply.viewEffects.subscribe { pages += it }
        apply.initialize(RecipientType.PaymentBg, "5555-5555", "2026-12-31", 299.0, "12345")
        // The ShowApplyList page carries the sender options for this payment.
        val options = await { pages.filterIsInstance<ApplyPageState.ShowApplyList>().firstOrNull() }.options
        val list = MelmeVikApplyListViewModel(strings)
        list.updatePayeeOptions(options)
        // single requires that the options give exactly one recipient row.
        val row = list.viewState.value!!.items.filterIsInstance<ApplyListItem.RecipientItem>().single()
        // The same fui in both places shows that the search and the receipt point to the same
        // sender.
        assertEquals(item.fui, row.fui)
        // The row's own flags and link are passed back, and stepForward then leads on to the
        // application page.
        apply.submitAndAdvance(row.isPaymentApplication, row.applicationLink, row.fui, row.isSecureLink)
        apply.stepForward()
        val page = await { pages.filterIsInstance<ApplyPageState.ShowApplyPage>().firstOrNull() }
        // The application page links to the sender's own application address.
        assertEquals("https://tidning.example/efaktura", page.linkToApply)
        // The application page is posted with the ticket the bank gives for the sender.
        assertEquals(true, repository.getMelmeVikTicket(page.fui).blockingGet().isNotEmpty())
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
