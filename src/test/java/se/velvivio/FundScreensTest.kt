/*
 * Drives the fund screens through Robolectric: buying from a fund's details, selling from a
 * holding, cancelling a pending order, and editing, deleting and then starting again a monthly
 * saving, with each test logging in first. Screens are chained by taking the intent one screen
 * starts and opening it as the next, while open also checks the texts it is given. Outcomes are
 * checked in the server's state through monthly and orders, both of which read depot D1.
 */
package se.velvivio

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import app.accountsettings.TestBank
import app.analytics.ProvidersRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import se.velvivio.ui.funds.FundBuyActivity
import se.velvivio.ui.funds.FundBuyReceiptActivity
import se.velvivio.ui.funds.FundDepotOverviewActivity
import se.velvivio.ui.funds.FundDetailsActivity
import se.velvivio.ui.funds.FundListActivity
import se.velvivio.ui.funds.FundHoldingDetailsActivity
import se.velvivio.ui.funds.FundPendingOrderDetailsActivity
import se.velvivio.ui.funds.FundPendingOrdersActivity
import se.velvivio.ui.funds.MonthlySavingActivity
import se.velvivio.ui.funds.MonthlySavingDetailsActivity
import se.velvivio.ui.funds.MonthlySavingReceiptActivity
import se.velvivio.ui.widget.SectionedListAdapter
import se.velvivio.ui.funds.FundSellActivity
import se.velvivio.ui.funds.FundSellReceiptActivity

/** The fund and savings-goal flows after a login, against the stand-in server. */
@RunWith(ProvidersRunner::class)
@Config(qualifiers = "h1600dp")
class FundScreensTest : ScreenTest() {
    /** Touches [id] on [activity] and returns the intent it starts. */
    private fun click(activity: Activity, id: Int): Intent {
        // Touches the view, then waits until the activity has started something and returns that
        // intent for the caller to open or inspect.
        touch(activity.findViewById(id))
        return await { shadowOf(activity).nextStartedActivity }
    }

    /** Waits until a view showing [text] is on [activity]'s screen: shown, with a size, inside the window's width. */
    private fun onScreen(activity: Activity, text: String) = await("$text on screen") {
        // The view must be shown, have a height above zero and start at an x in 0 until the root
        // view's width, so a copy on a page lying off to one side does not count; a view at x 1080
        // in a window 1080 wide fails.
        activity.window.decorView.find(text)?.takeIf { v -> v.isShown && v.height > 0 && IntArray(2).also { v.getLocationInWindow(it) }[0] in 0 until v.rootView.width }
    }

    /** Answers the latest dialog: its item [item], or else its positive button. */
    private fun answer(item: Int = -1) = ShadowAlertDialog.getLatestAlertDialog().let {
        // The default -1 selects the positive button; any index of 0 or more clicks that list
        // item, so answer(2) clicks the third.
        if (item < 0) it.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick() else shadowOf(it).clickOnItem(item)
    }

    /**
     * Takes the first depot whose InternetClientId is D1 (first throws if none has it) and returns
     * its MonthlySavings node, reading state() anew on every call.
     */
    private fun monthly() = server.bank().state()["depots"].first { it["InternetClientId"].asText() == "D1" }["MonthlySavings"]

    /**
     * The pending orders of depot D1, reached by a JSON pointer path.
     */
    private fun orders() = server.bank().state().at("/pendingOrders/D1")

    /**
     * Opens fund F1's details, switches to its development tab, checks the fact-sheet link it
     * starts, then buys 500 into the chosen account and expects the receipt text built from the
     * number of pending orders.
     */
    @Test fun buyAFundFromItsDetails() {
        TestBank.restartLoggedIn(server)
        val details = open(FundDetailsActivity::class.java, Intent(context, FundDetailsActivity::class.java).putExtra("fundId", "F1"), "Globalfonden")
        onScreen(details, "Aktiefond")
        // Picks the tab text view whose text equals the development string; !! fails the test if
        // there is none.
        touch(details.window.decorView.first(TextView::class.java) { it.id == R.id.tab_text_view && it.text == details.getString(R.string.funds_development) }!!)
        // The development tab is page 1 of the view pager.
        await("development tab selected") { details.findViewById<ViewPager>(R.id.viewpager).currentItem.takeIf { it == 1 } }
        details.click(R.string.fund_fact_sheet_link)
        // The intent the link starts must carry the fund's fact-sheet address as its data.
        assertEquals("https://morningstar.example/F1.pdf", started(details, screen = false).dataString)
        val buy = open(FundBuyActivity::class.java, click(details, R.id.buy_funds_button), "Globalfonden", "Investeringssparkonto")
        buy.click(R.string.to)
        pick("Investeringssparkonto")
        buy.findViewById<EditText>(R.id.amount).setText("500")
        // The arguments run left to right, so orders().size() is read after click has started the
        // receipt and counts the new order.
        open(FundBuyReceiptActivity::class.java, click(buy, R.id.buy_funds_button), "Funds pending orders dynamic format: ${orders().size()}")
    }

    /**
     * The toolbar of both screens must show the buy_fund item; await first waits until each menu
     * has the item at all.
     */
    @Test fun buyMenuItemShownOnceFundAndHoldingHaveLoaded() {
        TestBank.restartLoggedIn(server)
        val details = open(FundDetailsActivity::class.java, Intent(context, FundDetailsActivity::class.java).putExtra("fundId", "F1"), "Globalfonden")
        val holding = open(FundHoldingDetailsActivity::class.java, Intent(context, FundHoldingDetailsActivity::class.java).putExtra("id", "F2").putExtra("depotId", "D1"), "Räntefonden")
        listOf(details, holding).forEach { assertTrue(await { it.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.buy_fund) }.isVisible) }
    }

    /**
     * Opens the holding of F2 in D1 and sells 50 percent of it, expecting the receipt text built
     * from the number of pending orders.
     */
    @Test fun sellAFundFromItsHolding() {
        TestBank.restartLoggedIn(server)
        val holding = open(FundHoldingDetailsActivity::class.java, Intent(context, FundHoldingDetailsActivity::class.java).putExtra("id", "F2").putExtra("depotId", "D1"), "Räntefonden")
        val sell = open(FundSellActivity::class.java, click(holding, R.id.sell_funds_button), "Räntefonden", "Investeringssparkonto")
        sell.click(R.string.name)
        pick("Räntefonden")
        sell.findViewById<EditText>(R.id.percent).setText("50")
        open(FundSellReceiptActivity::class.java, click(sell, R.id.sell_funds_button), "Funds pending orders dynamic format: ${orders().size()}")
    }

    @Test fun cancelAPendingOrder() {
        TestBank.restartLoggedIn(server)
        val overview = open(FundDepotOverviewActivity::class.java, Intent(context, FundDepotOverviewActivity::class.java).putExtra("id", "D1"), "Investeringssparkonto")
        overview.click(R.string.pending_fund_orders)
        val list = open(FundPendingOrdersActivity::class.java, started(overview), "Räntefonden")
        val rows = list.findViewById<AdapterView<*>>(R.id.fund_orders)
        // Clicks the first row whose adapter item is a ListItem with a non-null value; rows that
        // are not ListItem or carry no value are skipped.
        rows.performItemClick(null, (0 until rows.count).first { (rows.adapter.getItem(it) as? SectionedListAdapter.ListItem)?.value != null }, 0)
        val intent = await { shadowOf(list).nextStartedActivity }
        // The details screen must show the order's id, taken from the id extra of the intent that
        // opened it.
        val details = open(FundPendingOrderDetailsActivity::class.java, intent, intent.getStringExtra("id")!!)
        shadowOf(details).clickMenuItem(R.id.delete)
        // Confirms the delete dialog with its positive button.
        answer()
        await { details.isFinishing.takeIf { it } }
        // No pending order of D1 may still carry that id.
        assertTrue(orders().none { it["Id"].asText() == intent.getStringExtra("id") })
    }

    /**
     * Changes D1's monthly saving to 1500 with a pause, deletes it, then starts a new one of 1000
     * with a fund chosen; the server's monthly saving is checked after each part.
     */
    @Test fun monthlySavingEditPauseDeleteAndStart() {
        TestBank.restartLoggedIn(server)
        val intent = Intent(context, MonthlySavingDetailsActivity::class.java).putExtra("fundDepotId", "D1")
        val edit = open(MonthlySavingActivity::class.java, click(open(MonthlySavingDetailsActivity::class.java, intent, "Globalfonden"), R.id.edit), "Globalfonden")
        edit.findViewById<EditText>(R.id.amount).setText("1500")
        touch(edit.findViewById<CompoundButton>(R.id.pause_monthly_savings))
        touch(edit.findViewById(R.id.pause_end_date_view))
        // Picks the third item of the pause end date dialog.
        answer(2)
        touch(edit.findViewById(R.id.save))
        await { edit.isFinishing.takeIf { it } }
        assertEquals(1500.0, monthly()["Amount"].asDouble(), 0.0)
        // A pause stop date must now be stored, that is, its text may not be empty.
        assertFalse(monthly()["PauseStopDate"].asText().isEmpty())

        val details = open(MonthlySavingDetailsActivity::class.java, intent, "Globalfonden")
        shadowOf(details).clickMenuItem(R.id.delete)
        answer()
        open(MonthlySavingReceiptActivity::class.java, await { shadowOf(details).nextStartedActivity }, "Funds monthly saving deleted receipt headline")
        // After the delete, the depot's MonthlySavings is a JSON null.
        assertTrue(monthly().isNull)

        val start = Robolectric.buildActivity(MonthlySavingActivity::class.java, Intent(context, MonthlySavingActivity::class.java).putExtra("fundDepotId", "D1")).setup()
        // Waits until choose_funds has a click listener before the amount is typed and the view is
        // pressed.
        await { start.get().findViewById<View>(R.id.choose_funds).takeIf { it.hasOnClickListeners() } }
        start.get().findViewById<EditText>(R.id.amount).setText("1000")
        assertEquals(FundListActivity::class.java.name, click(start.get(), R.id.choose_funds).component!!.className)
        // The new-saving screen is paused while fund F1's details screen has its buy button
        // pressed, then resumed before save; the saving it creates must be 1000.
        start.pause()
        open(FundDetailsActivity::class.java, Intent(context, FundDetailsActivity::class.java).putExtra("fundId", "F1"), "Globalfonden").let { touch(it.findViewById(R.id.buy_funds_button)) }
        start.resume()
        open(MonthlySavingReceiptActivity::class.java, click(start.get(), R.id.save), "Funds monthly saving created receipt headline")
        assertEquals(1000.0, monthly()["Amount"].asDouble(), 0.0)
    }
}
