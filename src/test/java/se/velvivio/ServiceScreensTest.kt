/*
 * Drives the Swish, loyalty, secure-message, push, contact, feedback, rating, survey and web
 * screens under Robolectric, with every test first calling TestBank.restartLoggedIn(server). Each
 * test opens a screen with the shared open helper, taps through it with the private click and
 * press helpers, and then checks the outcome in one of three places: visible text, the next
 * started intent, or the server's JSON state from server.bank().state(). Waits are written as
 * await blocks whose lambda yields null until the awaited condition holds, usually through takeIf.
 * The tall h1600dp qualifier gives the screens room to lay out long content.
 */
package se.velvivio

import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.accountsettings.TestBank
import app.analytics.ProvidersRunner
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.annotation.Config
import se.velvivio.ui.card.dispute.receipt.CardDisputeReceiptActivity
import se.velvivio.ui.contact.ContactActivity
import se.velvivio.ui.customerinfo.CustomerInfoActivity
import se.velvivio.ui.loyalty.LoyaltyBonusActivity
import se.velvivio.ui.loyalty.redeemed.RedeemedVouchersActivity
import se.velvivio.ui.rating.feedback.FeedbackMessageActivity
import se.velvivio.ui.securemessage.SecureMessageActivity
import se.velvivio.ui.securemessage.SecureMessageListActivity
import se.velvivio.ui.swish.SwishAboveLimitInfoActivity
import se.velvivio.ui.swish.SwishConnectionsActivity
import se.velvivio.ui.swish.SwishTemporaryAmountActivity
import se.velvivio.ui.swish.activation.SwishActivationActivity
import se.velvivio.ui.swish.activation.SwishActivationReceiptActivity
import se.velvivio.ui.util.WebViewActivity

/** Swish, loyalty, message, push, contact, feedback, rating, survey and web screens after a login. */
@RunWith(ProvidersRunner::class)
@Config(qualifiers = "h1600dp")
class ServiceScreensTest : ScreenTest(step = 50) {
    /** Clicks the clickable view holding the text [text] once it shows, its side-scrolling lists scrolled on till then. */
    private fun Activity.click(text: String) = click(text) {
        // Each run of the click helper's extra block moves every horizontally scrolling
        // RecyclerView 300 px further, so cards beyond the first visible ones come into view over
        // repeated tries. The !! throws for a RecyclerView that has no layout manager.
        window.decorView.all(RecyclerView::class.java).filter { it.layoutManager!!.canScrollHorizontally() }.forEach { it.scrollBy(300, 0) }
    }

    /**
     * The lambda yields null while the view is missing, hidden or disabled, so a button that the
     * form has not enabled yet is never clicked.
     */
    private fun Activity.press(id: Int) { await { findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled } }.performClick() }

    private fun string(id: Int) = context.getString(id)

    /**
     * Looks up the Swish connection whose "Id" matches in the server's /swish/connections array;
     * first throws NoSuchElementException when no connection has that Id.
     */
    private fun swish(id: String) = server.bank().state().at("/swish/connections").first { it["Id"].asText() == id }

    @Test fun activateSwishWithSmsCodeAndBankId() {
        TestBank.restartLoggedIn(server)
        // The screen only counts as open once the account row's label shows.
        val flow = open(SwishActivationActivity::class.java, Intent(context, SwishActivationActivity::class.java), string(R.string.swish_activation_account))
        // The number goes into the first EditText in the formatted way a user would type it, with
        // a dash and spaces.
        await { flow.window.decorView.first(EditText::class.java) }.setText("070-987 65 43")
        // Until the accounts and the Swish options have both come from the server, the account row's tap opens no list or an
        // empty one: close it and tap again.
        await("account list") {
            flow.click(string(R.string.swish_activation_account))
            // Only a showing dialog is considered. If its list has rows it becomes the block's
            // result; otherwise it is dismissed and null is returned, so the next round taps the
            // row again and opens a new dialog.
            ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.let { list -> list.takeIf { it.listView.count > 0 } ?: null.also { list.dismiss() } }
        }.let { shadowOf(it).clickOnItem(0) }
        // Row 0 of the account list has just been picked; the server check at the end expects that
        // choice to be account 1001.
        flow.press(R.id.next)
        // Step 2: the server's SMS code is the number's last six digits.
        await { flow.findViewById<View>(R.id.input)?.first(EditText::class.java) }.setText("876543")
        flow.press(R.id.next)
        // Accepting the terms is the third step, and the last press submits the activation.
        await { flow.findViewById<CheckBox>(R.id.acceptCondition) }.performClick()
        flow.press(R.id.next)
        // The receipt shows the typed 070-987 65 43 in international form, with the leading 0
        // replaced by +46, giving +46709876543.
        open(SwishActivationReceiptActivity::class.java, started(flow), "+46709876543")
        // The server stores the number without the plus sign, 46709876543, so the connection is
        // found by that form.
        assertEquals("1001", server.bank().state().at("/swish/connections").first { it["MobilePhone"].asText() == "46709876543" }["AccountId"].asText())
    }

    @Test fun seeAndRemoveATemporaryAmount() {
        TestBank.restartLoggedIn(server)
        // The list must show both the connection's number and its linked account before any tap.
        val list = open(SwishConnectionsActivity::class.java, Intent(context, SwishConnectionsActivity::class.java), "+46 70 12 34 567", "Lönekonto, 9270-1000011")
        list.click(string(R.string.swish_list_bigger_amount))
        // Item 0 of the bigger-amount choice leads to the temporary-amount form; the
        // aboveLimitInfo test picks item 1 instead.
        dialog().let { shadowOf(it).clickOnItem(0) }
        // started(list) is the intent the list screen just fired, so the form is opened exactly as
        // the list asked for it.
        val form = open(SwishTemporaryAmountActivity::class.java, started(list))
        await { form.findViewById<EditText>(R.id.input) }.setText("3000")
        form.press(R.id.signChanges)
        // The server's TemporaryAmount is read as a double, so 3000 typed as text is compared as
        // 3000.0.
        await { swish("S1")["TemporaryAmount"].asDouble().takeIf { it == 3000.0 } }
        // A fresh list screen is opened so it loads the new amount; it has to show the
        // one-time-amount label before the removal row is tapped.
        val again = open(SwishConnectionsActivity::class.java, Intent(context, SwishConnectionsActivity::class.java), string(R.string.swish_list_one_time_amount))
        again.click(string(R.string.swish_list_remove))
        // Removal needs the confirm dialog's positive button; the amount then drops back to 0.0 on
        // the server.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { swish("S1")["TemporaryAmount"].asDouble().takeIf { it == 0.0 } }
    }

    @Test fun aboveLimitInfo() {
        TestBank.restartLoggedIn(server)
        val list = open(SwishConnectionsActivity::class.java, Intent(context, SwishConnectionsActivity::class.java), "+46 70 12 34 567")
        list.click(string(R.string.swish_list_bigger_amount))
        // Item 1, the second choice, leads to the above-limit explanation rather than to the
        // amount form.
        dialog().let { shadowOf(it).clickOnItem(1) }
        open(SwishAboveLimitInfoActivity::class.java, started(list), string(R.string.swish_above_limit_description))
    }

    @Test fun redeemedVouchersFromTheBonusScreen() {
        TestBank.restartLoggedIn(server)
        // The bonus screen counts as open once the redeemed-vouchers link shows, and that same
        // link is tapped next.
        val bonus = open(LoyaltyBonusActivity::class.java, Intent(context, LoyaltyBonusActivity::class.java), string(R.string.view_redemmed_vouchers))
        bonus.click(string(R.string.view_redemmed_vouchers))
        open(RedeemedVouchersActivity::class.java, started(bonus), "Butik Centrum")
    }

    @Test fun replyWithAnAttachmentThenDelete() {
        TestBank.restartLoggedIn(server)
        val list = open(SecureMessageListActivity::class.java, Intent(context, SecureMessageListActivity::class.java), "Ditt nya kort")
        list.click("Ditt nya kort")
        // The expected body is read from the server's second incoming message, so the check
        // follows the server data rather than a fixed text.
        val detail = open(SecureMessageActivity::class.java, started(list), server.bank().state().at("/messages/IncomingMessages/1/Body").asText())
        detail.press(R.id.replyButton)
        val reply = open(SecureMessageActivity::class.java, started(detail))
        reply.press(R.id.uploadButton)
        // The pdf extension is registered with the shadow MimeTypeMap so the attachment's type can
        // be looked up from its file name.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        val pdf = Uri.parse("content://se.velvivio.documents/documents/kvitto.pdf") // as the document picker gives it
        // The content resolver returns a few PDF header bytes for the Uri, which is all the reply
        // form reads here.
        shadowOf(context.contentResolver).registerInputStream(pdf, "%PDF-1.4".byteInputStream())
        // The picker's result is delivered as if the user chose the file: RESULT_OK with the Uri
        // as the intent's data.
        shadowOf(reply).receiveResult(started(reply, false), Activity.RESULT_OK, Intent().setData(pdf))
        // An attachment counts as taken once the file-path label is shown and not empty.
        await { reply.findViewById<TextView>(R.id.filePath).takeIf { it.isShown && it.text.isNotEmpty() } }
        reply.findViewById<EditText>(R.id.messageInputEditText).apply { requestFocus(); setText("Tack, kvittot bifogas.") }
        Thread.sleep(700) // the form reads the text after a pause in typing
        await { true }
        shadowOf(reply).clickMenuItem(R.id.send_message)
        // The outgoing message must point back to message 2, the one being answered; ?. keeps a
        // missing field from throwing while the wait goes on.
        await { server.bank().state().at("/messages/OutgoingMessages/0").takeIf { it["OriginalSecureMessageId"]?.asInt() == 2 } }
        // The detail screen under the reply is still alive, so the delete goes through it.
        detail.press(R.id.deleteButton)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Deleting leaves one incoming message on the server.
        await { server.bank().state().at("/messages/IncomingMessages").takeIf { it.size() == 1 } }
    }

    @Test fun aPushOpensTheMessages() {
        TestBank.restartLoggedIn(server)
        // The service gets a data-only RemoteMessage carrying a title, a text and messageType "1".
        Robolectric.setupService(ICABankMessagingService::class.java).onMessageReceived(RemoteMessage(bundleOf(
            "messageTitle" to "Nytt meddelande", "message" to "Du har fått svar", "messageType" to "1")))
        // single() also asserts that exactly one notification was posted.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The launcher is started with the intent saved in the notification's PendingIntent, as a
        // tap on it would do.
        val launcher = Robolectric.buildActivity(MainActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        val tab = toTabs(launcher) // the news and the consent come first once
        open(SecureMessageListActivity::class.java, started(tab), "Välkommen till banken")
    }

    @Test fun contactTheBank() {
        TestBank.restartLoggedIn(server)
        val tab = Robolectric.buildActivity(TabActivity::class.java).setup().get()
        shadowOf(tab).clickMenuItem(R.id.customer_service)
        val contact = open(ContactActivity::class.java, started(tab))
        // The opening hours shown must equal the string resource exactly.
        assertEquals(string(R.string.opening_hours), contact.findViewById<TextView>(R.id.opening_hours).text.toString())
        contact.click(string(R.string.messages))
        // Each started(contact) call checks the newest intent the contact screen fired, so both
        // rows are checked in turn.
        assertEquals(SecureMessageListActivity::class.java.name, started(contact).component!!.className)
        contact.click(string(R.string.opinions))
        assertEquals(FeedbackMessageActivity::class.java.name, started(contact).component!!.className)
        contact.press(R.id.call_button)
        // The call button fires ACTION_DIAL rather than opening another screen of the app.
        assertEquals(Intent.ACTION_DIAL, started(contact, false).action)
    }

    @Test fun sendFeedback() {
        TestBank.restartLoggedIn(server)
        // createIntent receives the customer-service string, which the feedback screen is given as
        // its subject.
        val feedback = open(FeedbackMessageActivity::class.java, FeedbackMessageActivity.createIntent(context, string(R.string.customer_service)))
        await { feedback.findViewById<EditText>(R.id.message_input) }.setText("Bra app")
        feedback.press(R.id.send_feedback_button)
        // The wait ends once the server's feedback list holds an entry with the typed message.
        await { server.bank().state().at("/feedback").firstOrNull { it["Message"].asText() == "Bra app" } }
    }

    @Test fun rateTheAppAfterACardDispute() {
        TestBank.restartLoggedIn(server)
        val receipt = open(CardDisputeReceiptActivity::class.java, Intent(context, CardDisputeReceiptActivity::class.java))
        receipt.press(R.id.done)
        // The fragment is looked up again on each call, so every step reads the sheet's current
        // view; !! and requireView throw while the sheet is not there.
        fun sheet() = receipt.supportFragmentManager.findFragmentByTag("FeedbackDialogFragment")!!.requireView()
        await { sheet().findViewById<View>(R.id.smiley_glad) }.performClick()
        await { sheet().findViewById<View>(R.id.button_yes) }.performClick()
        await { sheet().findViewById<EditText>(R.id.message_input) }.setText("Smidigt")
        // Send is only pressed once it is enabled, which happens after the message text is set.
        await { sheet().findViewById<View>(R.id.send_feedback_button)?.takeIf { it.isEnabled } }.performClick()
        await { server.bank().state().at("/feedback").firstOrNull { it["Message"].asText() == "Smidigt" } }
    }

    @Test fun theCustomerSurveyOpens() {
        TestBank.restartLoggedIn(server)
        // The survey address holds the [kundid] placeholder that the app must fill in.
        withRemoteDefault("customer_survey", "https://survey.example/?id=[kundid]") { // the tab reads it when it resumes
            val tab = Robolectric.buildActivity(TabActivity::class.java).setup().get()
            // Real time is allowed to pass before the dialog fragment is looked for.
            Thread.sleep(4500)
            val dialog = await { tab.supportFragmentManager.fragments.firstNotNullOfOrNull { (it as? DialogFragment)?.dialog as? AlertDialog } }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The placeholder must come out as 4711001; any query text from the first "&" on is
            // cut off before comparing.
            assertEquals("https://survey.example/?id=4711001", started(tab, false).dataString!!.substringBefore("&"))
        }
    }

    @Test fun aWebPageOpensItsUrl() {
        TestBank.restartLoggedIn(server)
        val info = Robolectric.buildActivity(CustomerInfoActivity::class.java).setup().get()
        shadowOf(info).clickMenuItem(R.id.info_button)
        val page = open(WebViewActivity::class.java, started(info))
        // The WebView's last loaded URL is awaited because the page loads after the screen opens.
        assertEquals("https://www.bank.example/app/fatca-crs/", await { shadowOf(page.window.decorView.first(WebView::class.java)).lastLoadedUrl })
    }
}
