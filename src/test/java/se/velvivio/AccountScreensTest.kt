/*
 * Screen tests for the logged-in account flows against the stub bank: the home tab, choosing and
 * ordering accounts, transactions with search, paging and printing, account details and renaming,
 * opening a savings account, deposit info, the loan calculator and My documents. Each test logs in
 * again first, then opens activities and checks the texts they show. Tests that change the bank's
 * JSON for a case restore it in a finally block, so later tests see the seed data. Reflection
 * reaches private members the screens keep to themselves, such as ItemTouchHelper's callback, a
 * view's binding, RecyclerView's scroll dispatch and the print adapter's renderer.
 */
package se.velvivio

import android.app.DatePickerDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.accountsettings.TestBank
import app.analytics.ProvidersRunner
import app.common.PageRenderer
import app.databinding.LoanCalculationBinding
import se.velvivio.ui.tab.loan.calculator.LoanCalculationView
import se.velvivio.ui.view.ICAEditableLabelTextView
import app.ui.models.AccountSummaryView
import app.ui.models.CheckableItemView
import androidx.cardview.widget.CardView
import app.common.PdfPrintAdapter
import app.flow.SharedPreferencesStore
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import launch.LaunchIntentFactory
import openaccount.OpenAccountStepsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import se.velvivio.ui.account.openaccount.OpenAccountActivity
import se.velvivio.ui.account.openaccount.OpenAccountReceiptActivity
import se.velvivio.ui.account.selectaccounts.SelectAccountsActivity
import se.velvivio.ui.assignment.PaymentAssignmentActivity
import se.velvivio.ui.categories.TransactionCategoryActivity
import se.velvivio.ui.common.MyDocumentsActivity
import se.velvivio.ui.event.EventsActivity
import se.velvivio.ui.event.TransferInfoActivity
import se.velvivio.ui.launch.LaunchDestination
import se.velvivio.ui.settings.AccountNameChangeActivity
import se.velvivio.ui.tab.SavingsAction
import se.velvivio.ui.tab.loan.calculator.LoanCalculatorRatesActivity

/** The home tab of TabActivity after a login and the account screens it opens. */
@RunWith(ProvidersRunner::class)
@Config(qualifiers = "h4000dp")
class AccountScreensTest : ScreenTest() {

    /** Takes the print jobs the app makes (Robolectric has no print service). */
    @Implements(PrintManager::class)
    class PrintJobs {
        /**
         * Held in the companion, so it outlives a single test; printAMonth reads the first adapter
         * in it.
         */
        companion object { val made = mutableListOf<PrintDocumentAdapter>() }
        /**
         * Stands in for PrintManager.print while the shadow is active: records the adapter and
         * returns null instead of a print job.
         */
        @Implementation fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? = null.also { made += adapter }
    }

    /**
     * Runs before each test, logging in again against the class's server.
     */
    @Before fun login() = TestBank.restartLoggedIn(server)

    /**
     * Climbs the parents until a view that takes clicks or long clicks, so a text inside a row
     * maps to the row holding the listener; the cast throws if the root is reached with no such
     * view.
     */
    private fun clickable(view: View): View = if (view.isClickable || view.isLongClickable) view else clickable(view.parent as View)

    /**
     * Opens TabActivity with the intent built for the Home destination; !! fails the test if the
     * factory gives null.
     */
    private fun home() = open(TabActivity::class.java, LaunchIntentFactory.createIntent(context, LaunchDestination.Home)!!)

    /** Runs [use] on the loans tab's calculator, shown as to a customer with no loans, with the tab it lies in. */
    private fun loanCalculator(use: (TabActivity, LoanCalculationView) -> Unit) {
        // The loan list is emptied while use runs so the loans tab shows the calculator offered to
        // a customer without loans; replace returns the old array, which the finally puts back.
        val list = bank.at("/loans/LoanList") as ObjectNode
        val loans = list.replace("Loans", ObjectMapper().createArrayNode())
        try {
            val tab = home()
            // Setting the selected item switches to the loans tab as a tap on the bar would.
            tab.findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId = R.id.bottomBarItemLoans
            // Waits for the private-loan heading, then takes the first LoanCalculationView found
            // anywhere in the window.
            use(tab, tab.shows(context.getString(R.string.calculate_private_loan)).window.decorView.all(LoanCalculationView::class.java).first())
        } finally { list.set<JsonNode>("Loans", loans) }
    }

    /** Clicks the salary account's row on the home tab: its transactions open. */
    private fun salaryAccount(): TabActivity {
        // Both names must be shown before the click, so the account list has loaded.
        val home = home().shows("Lönekonto", "Kortkonto")
        home.click("Lönekonto")
        // A known transaction of the salary account proves its list opened.
        return home.shows("Matbutiken Västerås")
    }

    /**
     * Text of the first item on the primary clip; !! fails if nothing was copied.
     */
    private val clipboard get() = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    @Test fun accountOverview() {
        // Balances, account names and notice rows expected from the seed on the home tab.
        val home = home().shows("Lönekonto", "24 500,00 kr", "122 300,00 kr", "Hushållskonto", "Barnsparande Elsa",
            context.getString(R.string.unsigned_assignments), context.getString(R.string.new_messages), "Ditt nya kort")
        // The floating button reveals the open-account choice, whose started intent must open
        // OpenAccountActivity.
        touch(home.findViewById(R.id.fab))
        home.click(context.getString(R.string.open_account))
        open(OpenAccountActivity::class.java, shadowOf(home).nextStartedActivity)
    }

    @Test fun chooseAndOrderAccounts() {
        // Sparkonto shown means the list has loaded.
        val screen = open(SelectAccountsActivity::class.java, Intent(context, SelectAccountsActivity::class.java)).shows("Sparkonto")
        // Checking the first row must bring up the chosen section's subtitle.
        touch(screen.window.decorView.all(CheckableItemView::class.java).first())
        screen.shows(context.getString(R.string.chosen_accounts_sub_title))
        // The list that has an adapter, since the window may hold other RecyclerViews.
        val list = screen.window.decorView.all(RecyclerView::class.java).first { it.adapter != null }
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().first()
        // ItemTouchHelper keeps its callback in a private field; holding it lets the test call the
        // drag steps directly instead of faking touch events.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        /** Drags the row showing [name] onto the row showing [target], as a finger would. */
        fun drag(name: String, target: String) {
            val from = list.findContainingViewHolder(screen.window.decorView.find(name)!!)!!
            val to = list.findContainingViewHolder(screen.window.decorView.find(target)!!)!!
            // The order a real drag takes: selected for dragging, moved onto the target row, then
            // released; idle lets the resulting updates run.
            callback.onSelectedChanged(from, ItemTouchHelper.ACTION_STATE_DRAG)
            callback.onMove(list, from, to)
            callback.clearView(list, from)
            idle()
        }
        drag("Sparkonto", context.getString(R.string.chosen_accounts_sub_title))
        await { screen.window.decorView.find(context.getString(R.string.chosen_accounts_sub_title)).takeIf { it == null } ?: Unit }
        drag("Lönekonto", "Sparkonto")
        // The choice is kept: the screen opened again shows the two chosen accounts first, in that order.
        val again = open(SelectAccountsActivity::class.java, Intent(context, SelectAccountsActivity::class.java)).shows("Sparkonto").window.decorView.texts()
        // Positions in the reopened screen's texts must run Lönekonto, Sparkonto, Kortkonto; the
        // message prints all texts on failure.
        assertTrue(again, again.indexOf("Lönekonto") < again.indexOf("Sparkonto") && again.indexOf("Sparkonto") < again.indexOf("Kortkonto"))
    }

    @Test fun anAccountReleasedInPlaceStaysUnchosen() {
        val screen = open(SelectAccountsActivity::class.java, Intent(context, SelectAccountsActivity::class.java)).shows("Kortkonto")
        touch(screen.window.decorView.all(CheckableItemView::class.java).first())
        screen.shows(context.getString(R.string.chosen_accounts_sub_title))
        val list = screen.window.decorView.all(RecyclerView::class.java).first { it.adapter != null }
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().first()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // A long press on the card account, released where it was.
        val held = list.findContainingViewHolder(screen.window.decorView.find("Kortkonto")!!)!!
        // Drag starts and ends with no onMove between them, as a press released in place.
        callback.onSelectedChanged(held, ItemTouchHelper.ACTION_STATE_DRAG)
        callback.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE)
        idle()
        // The chosen section must still be shown after the release.
        assertTrue(screen.window.decorView.find(context.getString(R.string.chosen_accounts_sub_title)) != null)
    }

    /**
     * Expects the seed's transactions and the amount 89,90 kr in the salary account's list.
     */
    @Test fun accountTransactionsWithReserved() { salaryAccount().shows("Matbutiken Västerås", "Hyra", "Apoteket", "89,90 kr") }

    @Test fun olderMonthLoadsAfterItFailedOnce() {
        // The server fails the older month's page while its transaction lacks a text; scrolled to the end again, the page loads.
        val streaming = (bank.at("/accountData/1001/Transactions") as ArrayNode).first { it["MemoText"].asText() == "Streamingtjänst" } as ObjectNode
        // remove returns the old node, kept so both the retry and the finally can put it back.
        val memo = streaming.remove("MemoText")
        try {
            val tab = salaryAccount()
            // Walks up from a shown transaction to the RecyclerView that holds it.
            val list = generateSequence(tab.window.decorView.find("Matbutiken Västerås")) { it.parent as? View }.first { it is RecyclerView }
            // dispatchOnScrolled is not public; invoking it with dy 1 fires the list's scroll
            // listeners as a real scroll would.
            val scrolled = RecyclerView::class.java.getDeclaredMethod("dispatchOnScrolled", Int::class.java, Int::class.java).apply { isAccessible = true }
            scrolled.invoke(list, 0, 1)
            // A Snackbar layout in the window marks the failed page.
            await("error") { views(tab.window.decorView).firstOrNull { it is Snackbar.SnackbarLayout } }
            // The text is put back before the second scroll so the server can serve the page this
            // time.
            streaming.set<JsonNode>("MemoText", memo)
            scrolled.invoke(list, 0, 1)
            tab.shows("Streamingtjänst")
        } finally { streaming.set<JsonNode>("MemoText", memo) }
    }

    @Test fun searchTransactionsByText() {
        val tab = salaryAccount()
        // Clicks the search menu item through the shadow, as the action bar would.
        shadowOf(tab).clickMenuItem(R.id.search)
        // The search field appears after the menu action, so the test waits for the first
        // EditText.
        await { tab.window.decorView.all(EditText::class.java).firstOrNull() }.setText("hyra")
        // Only Hyra matches the typed text, so Matbutiken Västerås must drop out.
        await { tab.window.decorView.texts().takeIf { "Hyra" in it && "Matbutiken Västerås" !in it } }
    }

    @Test fun searchTransactionsByDate() {
        val tab = salaryAccount()
        shadowOf(tab).clickMenuItem(R.id.search)
        // Both bounds are counted back from today, giving a window from 45 days ago to 11 days
        // ago.
        for ((id, daysAgo) in listOf(R.id.fromDateLayout to 45L, R.id.toDateLayout to 11L)) {
            touch(await { tab.findViewById<View>(id) })
            val dialog = await { (ShadowDialog.getLatestDialog() as? DatePickerDialog)?.takeIf { it.isShowing } }
            val day = java.time.LocalDate.now().minusDays(daysAgo)
            // DatePicker months count from 0, hence monthValue - 1.
            dialog.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
            dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        }
        await { tab.window.decorView.texts().takeIf { "Streamingtjänst" in it && "Hyra" in it && "Matbutiken Västerås" !in it } }
    }

    @Test @Config(shadows = [PrintJobs::class]) fun printAMonth() {
        val tab = salaryAccount()
        shadowOf(tab).clickMenuItem(R.id.print)
        (await { ShadowDialog.getLatestDialog() as? DatePickerDialog }).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        // The adapter the app handed to print, caught by the shadow; the cast fails if it is not a
        // PdfPrintAdapter.
        val adapter = await { PrintJobs.made.firstOrNull() } as PdfPrintAdapter
        // The renderer is private; reading it lets the pages be laid out and drawn without a print
        // service.
        val page = PdfPrintAdapter::class.java.getDeclaredField("renderer").apply { isAccessible = true }.get(adapter) as PageRenderer
        page.prepare()
        assertTrue(page.pageCount > 0)
        // Draws the first page on a 595 x 842 bitmap; any error in rendering fails the test.
        page.renderPage(0, Canvas(Bitmap.createBitmap(595, 842, Bitmap.Config.ARGB_8888)))
    }

    @Test fun transactionDetailsCategoryAndCopy() {
        // The stored flag is set before the screen opens; the details must then show the category
        // row.
        SharedPreferencesStore("velvivio_prefs", context).putBoolean("show_transaction_category_icons", true)
        val tab = salaryAccount()
        tab.click("Matbutiken Västerås")
        tab.shows(context.getString(R.string.category))
        println("DETAILS: " + tab.window.decorView.texts())
        tab.click(context.getString(R.string.category))
        // Clicking the category row must start TransactionCategoryActivity.
        assertEquals(TransactionCategoryActivity::class.java.name, shadowOf(tab).nextStartedActivity.component!!.className)
        shadowOf(tab).clickMenuItem(R.id.copy)
        val copy = shadowOf(tab).nextStartedActivity
        assertEquals(PaymentAssignmentActivity::class.java.name, copy.component!!.className)
        // Copy must start PaymentAssignmentActivity with the transaction's text under Memo in
        // CopyBundle.
        assertEquals("Matbutiken Västerås", copy.getBundleExtra("CopyBundle")!!.getString("Memo"))
    }

    private fun accountDetails(): TabActivity {
        val tab = salaryAccount()
        // The first card inside the account summary opens the account's details.
        touch(tab.window.decorView.all(AccountSummaryView::class.java).first().all(CardView::class.java).first())
        // The details must show the IBAN label and the seed's IBAN, bank code and rate.
        return tab.shows(context.getString(R.string.iban), "SE4500000000092701000011", "EXMPSESS", "0,00 %")
    }

    @Test fun accountDetailsCopyNumbers() {
        val tab = accountDetails()
        // Each pair is the text shown and the text expected on the clipboard.
        for ((value, copied) in listOf("9270-1000011" to "9270-1000011", "SE4500000000092701000011" to "SE4500000000092701000011", "EXMPSESS" to "EXMPSESS")) {
            // The long press goes to the nearest clickable ancestor of the text, which must put it
            // on the clipboard.
            clickable(tab.window.decorView.find(value)!!).performLongClick()
            assertEquals(copied, clipboard)
        }
    }

    @Test fun renameAnAccount() {
        val tab = accountDetails()
        // Held so the finally can set the seed's name back.
        val salary = bank.at("/accounts/OwnAccounts/0") as ObjectNode
        tab.click(context.getString(R.string.name))
        // The screen shows the name and number joined by a comma.
        val screen = open(AccountNameChangeActivity::class.java, shadowOf(tab).nextStartedActivity).shows("Lönekonto, 9270-1000011")
        screen.findViewById<ICAEditableLabelTextView>(R.id.editAccountName).setText("Vardagskonto")
        screen.findViewById<View>(R.id.saveButton).performClick()
        // Waits until the server's account 1001 carries the new name; the finally restores the old
        // name either way.
        try { await { server.bank().account("1001")["Name"].asText().takeIf { it == "Vardagskonto" } } } finally { salary.put("Name", "Lönekonto") }
    }

    @Test fun openASavingsAccount() {
        // A customer who answered that she has no political role ("X"); the seed's customer has not answered.
        val kdk = bank["kdk"]
        // A changed copy replaces kdk, so the original node stays intact for the finally to put
        // back.
        bank.set<JsonNode>("kdk", kdk.deepCopy<ObjectNode>().put("PoliticallyExposedRoleMDCode", "X"))
        val own = bank["accounts"]["OwnAccounts"] as ArrayNode
        // Own accounts before the test; entries past this count are removed at the end.
        val count = own.size()
        try {
            val home = home().shows("Lönekonto")
            touch(home.findViewById(R.id.fab))
            home.click(context.getString(R.string.open_account))
            val form = open(OpenAccountActivity::class.java, shadowOf(home).nextStartedActivity)
            // The threads the steps' effects come on, loading and its end included.
            val threads = java.util.concurrent.CopyOnWriteArraySet<Thread>()
            ((OpenAccountActivity::class.java.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(form) as Lazy<*>).value as OpenAccountStepsViewModel).viewEffects.subscribe { threads += Thread.currentThread() }
            // Resets the shadow so the latest dialog is the one this title opens, then picks the
            // item equal to the given text, or the first when none is given or none matches.
            fun choose(title: Int, item: String? = null) {
                ShadowAlertDialog.reset()
                form.click(context.getString(title))
                val dialog = await { ShadowAlertDialog.getLatestAlertDialog() }
                shadowOf(dialog).clickOnItem((0 until dialog.listView.count).firstOrNull { dialog.listView.adapter.getItem(it) == item } ?: 0)
                idle()
            }
            choose(R.string.open_account_type, "Sparkonto")
            // The remaining questions take their first choice.
            for (title in listOf(R.string.open_savings_account_purpose, R.string.open_account_horizon, R.string.open_account_frequency, R.string.open_account_money_origin, R.string.open_account_expected_amount)) choose(title)
            // The selects show their answers in inputs too; the name's input is the one left empty.
            form.window.decorView.all(EditText::class.java).first { it.text.isEmpty() }.setText("Buffert")
            // Next sends the first step's answers.
            form.findViewById<View>(R.id.next).performClick()
            // Her details as the bank has them, sent again; the saved message leads on to the terms.
            await { form.findViewById<View>(R.id.save)?.takeIf { it.isShown && it.isEnabled } }.performClick()
            // Each poll advances the main looper 200 ms, so delayed steps run before the open
            // button is looked up.
            val accept = await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); form.findViewById<View>(R.id.openAccount) }
            form.findViewById<View>(R.id.acceptCondition).performClick()
            form.findViewById<View>(R.id.acceptInformation).performClick()
            // Open is pressed only once enabled, after both terms boxes are checked.
            await { accept.takeIf { it.isEnabled } }.performClick()
            open(OpenAccountReceiptActivity::class.java, await { shadowOf(form).nextStartedActivity })
            // The bank's data must hold a savings account with the typed name.
            assertTrue(bank["accounts"]["OwnAccounts"].any { it["Name"].asText() == "Buffert" && it["Type"].asText() == "SavingsAccount" })
            // Equal sets mean at least one effect came and every effect came on the main thread.
            assertEquals(setOf(Looper.getMainLooper().thread), threads)
        } finally { bank.set<JsonNode>("kdk", kdk); while (own.size() > count) own.remove(count) }
    }

    @Test fun howToDeposit() {
        val events = bank["events"]
        // Every events list is emptied for this test, so no event rows are shown.
        bank.set<JsonNode>("events", ObjectMapper().readTree("""{"future": [], "unsigned": [], "rejected": [], "incoming": [], "autogiro": []}"""))
        try {
            // The NAVIGATE_TO extra makes the tab start EventsActivity, which the next line waits
            // for.
            val tab = open(TabActivity::class.java, Intent(context, TabActivity::class.java).putExtra("NAVIGATE_TO", SavingsAction.EventsAction))
            val list = open(EventsActivity::class.java, await { shadowOf(tab).nextStartedActivity })
            // Waits until the deposit view is shown and has a listener, so the touch is not lost.
            touch(await { list.findViewById<View>(R.id.deposit).takeIf { it.isShown && it.hasOnClickListeners() } })
            val info = open(TransferInfoActivity::class.java, shadowOf(list).nextStartedActivity).shows("Lönekonto", "9270-1000011")
            // The row's copy icon takes the tap (AccountItemFlatView.setImageEndClickListener), not the row.
            val row = generateSequence(info.window.decorView.find("9270-1000011")) { it.parent as? View }.first { it.parent is RecyclerView }
            // The first view in the row that has a click listener.
            touch(views(row).first { it.hasOnClickListeners() })
            // The copied text must contain the account's number.
            assertTrue(clipboard, clipboard.contains("1000011"))
        } finally { bank.set<JsonNode>("events", events) }
    }

    @Test fun loanCalculatorAndRates() = loanCalculator { tab, calculator ->
        val views = LoanCalculationView::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(calculator) as LoanCalculationBinding
        // The private binding gives the sliders, whose inner inputs are taken here.
        val amount = views.amountSlider.first(EditText::class.java)!!
        val years = views.periodSlider.first(EditText::class.java)!!
        // The amount groups thousands with a no-break space; it is swapped for a plain space to
        // compare.
        fun shown() = amount.text.toString().replace('\u00a0', ' ')
        assertEquals("140 000", shown()) // the start amount
        /** Presses Lend; gives the link it opens. */
        fun lend(): String {
            assertTrue(views.buttonApplyLoan.isEnabled)
            views.buttonApplyLoan.performClick()
            // The started intent's data is the link; 800 ms then pass before the next lend.
            return started(tab, screen = false).dataString!!.also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800)) } // it takes presses again
        }
        // The amount and the years typed, each field then left for the other.
        amount.requestFocus(); amount.setText("75000"); years.requestFocus()
        // Leaving the field formats 75000 as 75 000.
        assertEquals("75 000", shown())
        // Focus moves back to the amount so the years field is left and 12 taken.
        years.setText("12"); amount.requestFocus(); idle()
        lend().let { assertTrue(it, "amount=75000&years=12" in it) }
        // The amount's bar dragged to its seventh step: 20 000 + 6 x 10 000.
        val bar = views.amountSlider.first(SeekBar::class.java)!!
        // Progress is set between touch start and touch end, as a drag would.
        shadowOf(bar).onSeekBarChangeListener.run { onStartTrackingTouch(bar); bar.progress = 6; onStopTrackingTouch(bar) }
        idle()
        // The years stay at 12 from the typed step.
        lend().let { assertTrue(it, "amount=80000&years=12" in it) }
        calculator.amount = 100000
        touch(views.interestInfoContainer)
        // The rates screen opened from the interest info must show 11.95.
        open(LoanCalculatorRatesActivity::class.java, shadowOf(tab).nextStartedActivity).shows("11.95")
    }

    @Test fun digitsTypedIntoTheLoanAmount() = loanCalculator { _, calculator ->
        val amount = calculator.first(EditText::class.java)!!
        amount.requestFocus(); amount.setText("75000")
        // A 1 typed before the amount, then its 7 selected and typed over with a 2.
        amount.text!!.insert(0, "1")
        // After the insert the text is 175000; replacing index 1 to 2, the 7, with 2 gives 125000.
        amount.text!!.replace(1, 2, "2")
        assertEquals("125000", amount.text.toString())
        // The view's amount follows the edited text.
        assertEquals(125000, calculator.amount)
    }

    @Test fun myDocuments() {
        val tab = home().shows("Lönekonto")
        shadowOf(tab).clickMenuItem(R.id.my_documents)
        // Waits for the description, so the screen has loaded.
        val screen = open(MyDocumentsActivity::class.java, shadowOf(tab).nextStartedActivity).shows(context.getString(R.string.my_documents_description))
        screen.findViewById<View>(R.id.button).performClick()
        // The button must start an intent with that address as its data.
        assertEquals("https://www.bank.example", shadowOf(screen).nextStartedActivity.dataString)
    }

    @Test fun loanAmountBarTouchedWithoutMoving() = loanCalculator { _, calculator ->
        val bar = calculator.first(SeekBar::class.java)!!
        // The bar pressed and let go where it stands keeps the start amount.
        shadowOf(bar).onSeekBarChangeListener.run { onStartTrackingTouch(bar); onStopTrackingTouch(bar) }
        // Without a move the amount stays at the start value, 140 000.
        assertEquals(140000, calculator.amount)
    }
}
