/*
 * Drives the card screens reached from the card list through Robolectric, logging in again before
 * every test and then checking the bank server's state for the change each flow should make. Most
 * tests go through fromCard: it builds the card list, scrolls to the chosen card until the card
 * has settled and been drawn, presses one of that card's action rows and opens the activity the
 * press starts. pick, pinOf, step and choose then drive the list dialogs, the four PIN cards and
 * the dispute steps on the screen that opened.
 */
package se.velvivio

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.accountsettings.TestBank
import app.analytics.ProvidersRunner
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.nordetia.form.NordeTiaFormFragment
import app.ui.models.IconHeaderView
import card.dispute2.CardDisputeSignFragment
import cardlost.CardDisputeReasonFragment
import dispute.PurchaseErrorFragment
import dispute2.DisputeTransactionsFragment
import se.velvivio.ui.card.dispute.CardDisputeActivity
import se.velvivio.ui.card.dispute.receipt.CardDisputeReceiptActivity
import se.velvivio.ui.view.ICAChallengeCodeView
import se.velvivio.ui.view.ICAEditableLabelTextView
import se.velvivio.ui.card.CardInfoActivity
import se.velvivio.ui.card.DigitalPinActivity
import se.velvivio.ui.card.unlockpin.UnlockPinActivity
import se.velvivio.ui.card.CardListActivity
import se.velvivio.ui.card.ReissueCardActivity
import se.velvivio.ui.card.activate.ActivateCardActivity
import se.velvivio.ui.card.activate.ActivateCardReceiptActivity
import se.velvivio.ui.card.block.BlockCardActivity
import stub.bank.Bank
import unlockpin.UnlockPinStartFragment
import java.time.Duration

/**
 * The card jobs from the card list after a login, against one stand-in bank server; in name order, as
 * fromABlockedCardToItsAccountsTransactions opens the account of the card blockACardAndOrderANewOne blocked.
 */
@RunWith(ProvidersRunner::class)
@Config(qualifiers = "h1600dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class CardScreensTest : ScreenTest(step = 50) {
    /**
     * Runs before each test and restarts the app's logged-in session against server, which is
     * shared by all tests in the class.
     */
    @Before fun login() = TestBank.restartLoggedIn(server)

    /** Picks [item] (or the first row) in the list dialog shown last. */
    private fun pick(item: Int?) {
        // The cast uses as?, so while no dialog or a dialog of another type is latest the block
        // gives null and await keeps trying.
        val dialog = await { ShadowDialog.getLatestDialog() as? AlertDialog }
        // Walks the list rows in order and clicks the first whose adapter item equals the text of
        // string resource item; with item null the first row matches. If no row matches, first
        // throws NoSuchElementException and the test fails here. pick(R.string.yes), for example,
        // clicks the row whose text is that string.
        shadowOf(dialog).clickOnItem((0 until dialog.listView.count).first { item == null || dialog.listView.adapter.getItem(it) == context.getString(item) })
        // Runs the main looper's queued work so that the click's listener has acted before the
        // caller's next step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The card list of TabActivity's menu ([intent]), swiped to the card at [position]. */
    private fun cardList(position: Int, intent: Intent = Intent(context, CardListActivity::class.java)): CardListActivity {
        // The default intent opens the list directly; fromABlockedCardToItsAccountsTransactions
        // passes the intent that TabActivity started instead.
        val list = Robolectric.buildActivity(CardListActivity::class.java, intent).setup().get()
        val cards = list.findViewById<RecyclerView>(R.id.cardsRecyclerView)
        // Waits until the adapter holds more than position rows, so position 1 needs at least two
        // cards loaded before any scrolling starts.
        await { cards.adapter?.itemCount?.takeIf { it > position } }
        cards.smoothScrollToPosition(position)
        // Both conditions must hold at once: the target card is the first fully visible item and
        // the scroll has stopped, because either alone can be true while the list is still moving.
        await { (cards.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition().takeIf { it == position && cards.scrollState == RecyclerView.SCROLL_STATE_IDLE } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the list takes the card's actions 100 ms after it settles
        await("card $position drawn") { cards.layoutManager!!.findViewByPosition(position)?.takeIf { it.height > 0 } } // blockACardAndOrderANewOne once drew a card 0 px high
        return list
    }

    /** Presses [row] of the card at [position] in the card list; gives the screen it opens. */
    private fun <T : Activity> fromCard(position: Int, row: Int, type: Class<T>): T {
        val list = cardList(position)
        // row is a string resource id, not an index; the row with that text is pressed on the
        // settled list.
        list.click(row)
        // The press may start its screen only after queued work, so await waits for the next
        // started intent before it is opened as type.
        return open(type, await { shadowOf(list).nextStartedActivity })
    }

    /**
     * Blocks the card at index 1 as lost and asks for a reissue, then expects that card's status
     * text to change and one card to be added to the server's list.
     */
    @Test fun blockACardAndOrderANewOne() {
        val block = fromCard(1, R.string.card_block_card, BlockCardActivity::class.java)
        // The block screen must show this text for the chosen card before anything is pressed.
        block.shows("7730")
        block.click(R.string.block_card_reason); pick(R.string.block_card_lost)
        // Confirms the date picker and then the time picker with their preset values; each must be
        // the latest dialog when its button is pressed.
        block.click(R.string.block_card_date); (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        block.click(R.string.block_card_time); (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // With null, pick takes the first country in the list.
        block.click(R.string.block_card_country); pick(null)
        // Choosing the reissue is what should add a card, checked below as cards + 1.
        block.click(R.string.block_card_reissue_card); pick(R.string.yes)
        // The count is read before the block, so 4 cards here means 5 are expected afterwards.
        val cards = server.bank().state()["cards"].size()
        block.click(R.string.card_block_card)
        // The screen finishing is the sign used that the block has gone through before the
        // server's state is read.
        await { block.isFinishing.takeIf { it } }
        assertEquals("Spärrat", server.bank().state()["cards"][1]["StatusText"].asText())
        assertEquals(cards + 1, server.bank().state()["cards"].size())
    }

    /**
     * Reissues the first card as worn out; the screen must finish with RESULT_OK and the server
     * must hold one more card than before.
     */
    @Test fun reissueACard() {
        val reissue = fromCard(0, R.string.card_reissue_card, ReissueCardActivity::class.java)
        reissue.click(R.string.block_card_reason); pick(R.string.reissue_card_worn_out)
        val cards = server.bank().state()["cards"].size()
        reissue.click(R.string.card_reissue_new_card)
        await { reissue.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(reissue).resultCode)
        assertEquals(cards + 1, server.bank().state()["cards"].size())
    }

    /**
     * Activates the card at index 2 with an expiry date; the press must start the receipt
     * activity, and the card's status is read once that receipt has been set up.
     */
    @Test fun activateACardWithItsExpiryDate() {
        val activate = fromCard(2, R.string.card_list_activate, ActivateCardActivity::class.java)
        // all collects the EditTexts under the decor view; await waits until there is one, and the
        // first gets the date in the form 03/30.
        await { activate.window.decorView.all(EditText::class.java).firstOrNull() }.setText("03/30")
        activate.click(R.string.card_activate_activate)
        val receipt = await { shadowOf(activate).nextStartedActivity }
        assertEquals(ActivateCardReceiptActivity::class.java.name, receipt.component!!.className)
        // The receipt activity is built and set up before the server's status is checked.
        Robolectric.buildActivity(ActivateCardReceiptActivity::class.java, receipt).setup().get()
        assertEquals("Aktivt", server.bank().state()["cards"][2]["StatusText"].asText())
    }

    /** Turns the four PIN cards of [screen] one at a time; gives the digits shown once the PIN has come. */
    private fun pinOf(screen: AppCompatActivity): String {
        // Concatenates the text of the boxes in the order pin1 to pin4, so with one digit per box
        // "4821" comes from boxes showing 4, 8, 2 and 1.
        return listOf(R.id.pin1, R.id.pin2, R.id.pin3, R.id.pin4).joinToString("") { id ->
            val box = screen.findViewById<View>(id)
            touch(await { box.findViewById<View>(R.id.card).takeIf { it.isEnabled } }) // the cards take no tap while one turns
            // Waits until this box shows its digit, so the next card is only touched once this one
            // has turned.
            await { box.findViewById<TextView>(R.id.pin).text.toString().takeIf { it.isNotEmpty() } }
        }
    }

    @Test fun showTheCardPin() {
        // The first card's PIN shown on the digital PIN screen must read 4821.
        assertEquals("4821", pinOf(fromCard(0, R.string.card_list_show_pin, DigitalPinActivity::class.java)))
    }

    @Test fun unlockAPinLockedCard() {
        val unlock = fromCard(3, R.string.card_list_show_pin, UnlockPinActivity::class.java) // the fourth card's PIN is locked
        // Start is pressed first; pinOf then turns the PIN cards on the unlock screen itself.
        unlock.click(R.string.start)
        assertEquals("2604", pinOf(unlock))
        // Next after the PIN leads to the start fragment, and the activity must finish once that
        // fragment's own next button is pressed.
        touch(unlock.findViewById(R.id.next))
        // The as? cast gives null until the content frame holds an UnlockPinStartFragment, so
        // await waits for that step before its button is looked up.
        touch(await { unlock.supportFragmentManager.findFragmentById(R.id.content_frame) as? UnlockPinStartFragment }.requireView().findViewById(R.id.next))
        await { unlock.isFinishing.takeIf { it } }
    }

    /** The view of the dispute step [F] once it is on screen. */
    private inline fun <reified F : Fragment> CardDisputeActivity.step(): View =
        await { (supportFragmentManager.findFragmentById(R.id.content_frame) as? F)?.view }

    /** Opens the option list of the step [view] (its choice row) and picks [option]. */
    private fun CardDisputeActivity.choose(view: View, option: Int) {
        // The step's choice row is taken to be the first IconHeaderView in its view tree; clicking
        // it should show the fragment tagged "dialog".
        await { view.all(IconHeaderView::class.java).firstOrNull() }.performClick()
        // await waits both for that dialog fragment to have a view and for a view in it showing
        // the option's text, which is then touched.
        touch(await { supportFragmentManager.findFragmentByTag("dialog")?.view?.find(getString(option)) })
    }

    /**
     * Walks the dispute steps in order: transaction, reason, event, amount and description, sign,
     * then the signing dialog with its challenge and response; the server's newest claim must
     * carry event code FU and the amount 500.
     */
    @Test fun disputeACashWithdrawal() {
        val dispute = fromCard(0, R.string.card_reclaim_transaction, CardDisputeActivity::class.java)
        val transactions = dispute.step<DisputeTransactionsFragment>()
        // Ticks the first transaction's checkbox, the transaction being disputed.
        await { transactions.all(CheckBox::class.java).firstOrNull() }.performClick()
        transactions.findViewById<View>(R.id.button_continue).performClick()
        val reason = dispute.step<CardDisputeReasonFragment>()
        dispute.choose(reason, R.string.card_dispute_reason_purchase_error)
        reason.findViewById<View>(R.id.next).performClick()
        val event = dispute.step<PurchaseErrorFragment>()
        dispute.choose(event, R.string.cash_withdrawal_problems)
        event.findViewById<View>(R.id.next_button).performClick()
        val form = dispute.step<NordeTiaFormFragment>()
        // Waits for at least two edit texts; in view-tree order the first takes the amount and the
        // second the description.
        val inputs = await { form.all(EditText::class.java).takeIf { it.size >= 2 } }
        inputs[0].setText("500")
        inputs[1].setText("Automaten gav inga sedlar")
        form.findViewById<View>(R.id.next_button).performClick()
        val sign = dispute.step<CardDisputeSignFragment>()
        // The sign step must show exactly two checkboxes, and both are ticked before signing.
        await { sign.all(CheckBox::class.java).takeIf { it.size == 2 } }.forEach { it.performClick() }
        dispute.click(R.string.card_dispute_sign)
        val dialog = await { dispute.supportFragmentManager.findFragmentByTag("signDialog")?.view }
        // Waits until the challenge view shows more than four characters, so a code still being
        // filled in is not read.
        val challenge = await { dialog.findViewById<ICAChallengeCodeView>(R.id.challenge_code_view).text?.toString()?.takeIf { it.length > 4 } }
        // Spaces are removed before the challenge goes to Bank.responseFor, and its result is set
        // as the response code.
        dialog.findViewById<ICAEditableLabelTextView>(R.id.response_code_view).text = Bank.responseFor(challenge.replace(" ", ""))
        dialog.findViewById<View>(R.id.signButton).performClick()
        val receipt = await { shadowOf(dispute).nextStartedActivity }
        assertEquals(CardDisputeReceiptActivity::class.java.name, receipt.component!!.className)
        Robolectric.buildActivity(CardDisputeReceiptActivity::class.java, receipt).setup()
        // The newest claim is the last element of the server's claims array, so it must be the one
        // this dispute made.
        val claim = server.bank().state()["claims"].last()
        assertEquals(listOf("FU", "500"), listOf(claim["event_code"].asText(), claim["amount_received_from_atm"].asText()))
    }

    /**
     * The info screen opened from the first card must hide the plus container, while one started
     * with PARAM_HAS_BANK_CARD_PLUS true must show it.
     */
    @Test fun cardInfo() {
        val info = fromCard(0, R.string.card_info_title, CardInfoActivity::class.java)
        assertEquals(View.GONE, info.findViewById<View>(R.id.bank_card_plus_container).visibility)
        val plus = Robolectric.buildActivity(CardInfoActivity::class.java, Intent(context, CardInfoActivity::class.java)
            .putExtra(CardInfoActivity.PARAM_HAS_BANK_CARD_PLUS, true)).setup().get() // a list with a Bankkort Plus
        assertEquals(View.VISIBLE, plus.findViewById<View>(R.id.bank_card_plus_container).visibility)
    }

    /**
     * Opens the card list the way the tab's menu does, moves to the card at index 1, asks for its
     * account's transactions, then hands the list's result back to TabActivity, which must then
     * show the account.
     */
    @Test fun fromABlockedCardToItsAccountsTransactions() {
        val tab = Robolectric.buildActivity(TabActivity::class.java, Intent(context, TabActivity::class.java)).setup()
        // Runs the tab's queued setup work before its menu item is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(tab.get()).clickMenuItem(R.id.handle_cards)
        // The list is started for a result, so its intent is taken from
        // nextStartedActivityForResult and used both to build the list and to address the result.
        val started = shadowOf(tab.get()).nextStartedActivityForResult
        val list = cardList(1, started.intent)
        list.click(R.string.card_list_show_transactions)
        await { list.isFinishing.takeIf { it } }
        // The result is delivered between pause and resume, the order in which an activity gets a
        // result when it comes back to the front.
        tab.pause()
        shadowOf(tab.get()).receiveResult(started.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        tab.resume()
        // Once resumed, the tab must show both of these texts.
        tab.get().shows("Kortkonto", "Resebolaget")
    }
}
