/*
 * Drives the e-invoice screens through Robolectric, starting from the payment tab of TabActivity:
 * paying, changing with a signed sender and deleting e-invoices, viewing current and archived
 * ones, listing the archive, removing and finding senders, and the store-card invoice list.
 * fromPaymentTab presses a card on the payment tab and opens the screen it starts, and list, edit
 * and payees build on it, so every flow begins at a new tab. Signing steps read the challenge from
 * the dialog and type the response that Bank.responseFor gives for it.
 */
package se.velvivio

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import java.io.File
import java.time.Duration
import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.common.LoadingDialog
import org.robolectric.shadows.ShadowAlertDialog
import se.velvivio.ui.melmevik.payee.MelmeVikPayeeApplyActivity
import se.velvivio.ui.melmevik.payee.MelmeVikPayeeDetailsActivity
import se.velvivio.ui.melmevik.payee.search.MelmeVikSearchActivity
import se.velvivio.ui.view.ICAChallengeCodeView
import se.velvivio.ui.view.ICAEditableLabelTextView
import stub.bank.Bank
import app.accountsettings.TestBank
import app.analytics.ProvidersRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.velvivio.ui.icainvoice.ICAInvoiceListActivity
import se.velvivio.ui.melmevik.MelmeVikEditActivity
import se.velvivio.ui.melmevik.MelmeVikReceiptActivity
import se.velvivio.ui.melmevik.archive.MelmeVikArchiveActivity
import se.velvivio.ui.melmevik.invoicelist.MelmeVikListActivity
import se.velvivio.ui.melmevik.payee.MelmeVikPayeeActivity
import se.velvivio.ui.melmevik.viewer.MelmeVikViewerActivity

/**
 * The e-invoice screens the e-invoice list opens and the store-card invoices, against the stand-in bank server; in name
 * order, as findSenderAndApply opens the sender list once it shows the sender removeEInvoiceSender removes.
 */
@RunWith(ProvidersRunner::class)
@Config(qualifiers = "h1400dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class InvoiceScreensTest : ScreenTest() {

    /** The payment tab's card named [text] pressed; the screen it opens. */
    private fun <T : Activity> fromPaymentTab(text: Int, type: Class<T>, vararg expected: String): T {
        // Builds TabActivity with no intent, touches the payments item, then clicks the card
        // showing the resource's text.
        val tab = Robolectric.buildActivity(TabActivity::class.java).setup().get()
        touch(tab.findViewById(R.id.bottomBarItemPayments))
        tab.click(tab.getString(text))
        return open(type, started(tab), *expected)
    }

    /**
     * The e-invoice list must show the first sender's name.
     */
    private fun list() = fromPaymentTab(R.string.electronic_invoices, MelmeVikListActivity::class.java, "Elbolaget AB")

    /**
     * Opens the list anew, clicks the recipient's row and opens the edit screen it starts, which
     * must show that recipient; each call builds a new tab.
     */
    private fun edit(recipient: String): MelmeVikEditActivity {
        val list = list()
        list.click(recipient)
        return open(MelmeVikEditActivity::class.java, started(list), recipient)
    }

    @Before
    fun login() {
        TestBank.restartLoggedIn(server)
        // FileProvider keeps the roots it read first in a static cache; each Robolectric test has its own cache directory.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Pays the first sender's invoice, changes the second sender's amount to 350 while signing for
     * that sender, then deletes that invoice; the server's invoices are checked after the change
     * and after the delete.
     */
    @Test
    fun editAndDeleteEInvoice() {
        val edit = edit("Elbolaget AB")
        touch(edit.findViewById(R.id.call_button))
        // The receipt must show the recipient and the amount 745.
        open(MelmeVikReceiptActivity::class.java, started(edit), "Elbolaget AB", "745")
        // A new amount on the invoice that has no document; its sender is signed for first.
        val changed = edit("Tidningsförlaget AB")
        changed.findViewById<ICAEditableLabelTextView>(R.id.amount).text = "350"
        // The recipient confirmation box is checked directly before the call button is touched.
        changed.findViewById<CompoundButton>(R.id.recipient_confirmation).isChecked = true
        touch(changed.findViewById(R.id.call_button))
        // Waits for the signing dialog fragment by its tag; the cast to DialogFragment? gives null
        // while the fragment is missing.
        val sign = await { changed.supportFragmentManager.findFragmentByTag("signMelmeVikRecipientDialog") as DialogFragment? }
        // Waits until the dialog's challenge view shows some text.
        val challenge = await { sign.dialog?.findViewById<ICAChallengeCodeView>(R.id.challenge_code_view)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        sign.dialog!!.findViewById<ICAEditableLabelTextView>(R.id.response_code_view).text = Bank.responseFor(challenge.replace(" ", ""))
        touch(sign.dialog!!.findViewById(R.id.signButton))
        open(MelmeVikReceiptActivity::class.java, started(changed), "Tidningsförlaget AB", "350")
        // The invoice at index 1 must hold the new amount, within 0.001.
        assertEquals(350.0, server.bank().state().at("/egiro/invoices/1/Amount").asDouble(), 0.001)
        // A new edit screen for the same invoice is opened for the delete.
        val other = edit("Tidningsförlaget AB")
        touch(other.findViewById(R.id.delete))
        (await { ShadowAlertDialog.getLatestDialog() } as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The removal is confirmed for a moment, then the screen closes.
        await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); other.isFinishing.takeIf { it } }
        // No invoice with UniqueId EG2 may remain; path gives a missing node rather than null for
        // a row without the field, so asText is safe to call on every row.
        assertTrue(server.bank().state().at("/egiro/invoices").none { it.path("UniqueId").asText() == "EG2" })
    }

    /**
     * Counts the loading dialogs attached during a save: there must be exactly one, titled with
     * the saving string.
     */
    @Test
    fun saveShowsOneSavingDialog() {
        val edit = edit("Elbolaget AB")
        val shown = mutableListOf<String?>()
        // Records the title argument of each LoadingDialog attached to the edit screen's fragment
        // manager; false leaves child fragment managers out.
        edit.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) { if (f is LoadingDialog) shown += f.arguments?.getString("title") }
        }, false)
        touch(edit.findViewById(R.id.call_button))
        // Waiting for the started screen makes sure the save has ended before the recorded titles
        // are compared.
        started(edit)
        assertEquals(listOf(edit.getString(R.string.saving)), shown)
    }

    /**
     * Opens the current e-invoice in the viewer and then an archived one from the archive list,
     * checking each time the page the viewer hands to the browser.
     */
    @Test
    fun viewEInvoice() {
        val edit = edit("Elbolaget AB")
        touch(edit.findViewById(R.id.show_invoice))
        // Builds the viewer from the intent the show-invoice button started.
        val viewer = Robolectric.buildActivity(MelmeVikViewerActivity::class.java, started(edit)).setup().get()
        // The document host can't be reached here, so the viewer hands the browser a page that posts the server's ticket to it.
        val browser = await { shadowOf(viewer).nextStartedActivity }
        assertEquals("content://se.velvivio.documents/documents/redirect.html", browser.dataString)
        // The page written to the viewer's cache directory must carry the invoice's address with a
        // ticket parameter.
        assertTrue(File(viewer.cacheDir, "redirect.html").readText().contains("https://invoice.example/EG1?ticket="))
        // An archived invoice opens from the archive list.
        val list = list()
        // The archive is opened from a new e-invoice list.
        touch(list.findViewById(R.id.invoice_archive_button))
        val archive = open(MelmeVikArchiveActivity::class.java, started(list), "Elbolaget AB")
        archive.click("Elbolaget AB")
        val archived = Robolectric.buildActivity(MelmeVikViewerActivity::class.java, started(archive)).setup().get()
        assertEquals("content://se.velvivio.documents/documents/redirect.html", await { shadowOf(archived).nextStartedActivity }.dataString)
        // The archived invoice's page must name EG0 rather than EG1.
        assertTrue(File(archived.cacheDir, "redirect.html").readText().contains("https://invoice.example/EG0?ticket="))
    }

    @Test
    fun archivedEInvoices() {
        val list = list()
        touch(list.findViewById(R.id.invoice_archive_button))
        // The archive must show the first sender and the amount 812.
        open(MelmeVikArchiveActivity::class.java, started(list), "Elbolaget AB", "812")
    }

    /**
     * Opens the sender list from the e-invoice list's manage button; it must show the first
     * sender.
     */
    private fun payees(): MelmeVikPayeeActivity {
        val list = list()
        touch(list.findViewById(R.id.manage_recipients_button))
        return open(MelmeVikPayeeActivity::class.java, started(list), "Elbolaget AB")
    }

    @Test
    fun removeEInvoiceSender() {
        val payees = payees()
        // The row's menu: remove, confirm, then sign with the card reader.
        touch(payees.window.decorView.find("Elbolaget AB")!!)
        // The list takes the row's click once the press has shown for a moment.
        shadowOf(await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); ShadowAlertDialog.getLatestAlertDialog() }).clickOnItem(0)
        // Runs the work the menu click queued before the confirmation dialog, now the latest one,
        // is taken.
        idle()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The delete is signed through its own dialog fragment, found by its tag.
        val sign = await { payees.supportFragmentManager.findFragmentByTag("signDeleteMelmeVikRecipientDialog") as DialogFragment? }
        val challenge = await { sign.dialog?.findViewById<ICAChallengeCodeView>(R.id.challenge_code_view)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        sign.dialog!!.findViewById<ICAEditableLabelTextView>(R.id.response_code_view).text = Bank.responseFor(challenge.replace(" ", ""))
        touch(sign.dialog!!.findViewById(R.id.signButton))
        // Waits until no recipient with that name is left in the server's state.
        await { server.bank().state().at("/egiro/recipients").none { it.path("Name").asText() == "Elbolaget AB" }.takeIf { it } }
    }

    @Test
    fun findSenderAndApply() {
        val payees = payees()
        // Runs the toolbar's add action directly rather than through a touch.
        payees.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.add_einvoice, 0)
        val search = open(MelmeVikSearchActivity::class.java, started(payees))
        // Typing vatten filters the search, and the matching payee must then be in the results to
        // be clicked.
        search.findViewById<EditText>(R.id.search).setText("vatten")
        search.click("Vattenverket")
        val details = open(MelmeVikPayeeDetailsActivity::class.java, started(search), "Vattenverket")
        touch(details.findViewById(R.id.applyButton))
        // The apply screen is opened without any expected text.
        val apply = open(MelmeVikPayeeApplyActivity::class.java, started(details))
        // With the server's ticket the payee's page is posted to in the web view (which has no engine under Robolectric).
        await { apply.findViewById<View>(R.id.progress_bar).takeIf { it.visibility == View.GONE } }
        // Once the progress bar has gone, the web view must be visible.
        assertEquals(View.VISIBLE, apply.findViewById<View>(R.id.webView).visibility)
    }

    @Test
    fun storeCardInvoices() {
        // The store-card invoice list must show Kortkonto.
        fromPaymentTab(R.string.ica_invoice, ICAInvoiceListActivity::class.java, "Kortkonto")
    }
}
