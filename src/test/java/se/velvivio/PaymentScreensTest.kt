package se.velvivio

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import app.accountsettings.TestBank
import app.databinding.TransferAssignmentBinding
import app.analytics.ProvidersRunner
import app.common.CurrencyFormat
import app.events.EventPrinter
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import se.velvivio.api.domain.AccountNumber
import se.velvivio.api.domain.IncomingEvent
import se.velvivio.ui.assignment.TransferAssignmentActivity
import se.velvivio.ui.event.EventsActivity
import se.velvivio.ui.loyalty.LoyaltyBonusActivity
import se.velvivio.ui.melmevik.invoicelist.MelmeVikListActivity
import se.velvivio.ui.tab.SavingsAction

/** The payment tab of TabActivity after a login, and the screens it opens, against the stand-in bank server. */
@RunWith(ProvidersRunner::class)
@Config(qualifiers = "h1400dp")
class PaymentScreensTest : ScreenTest() {

    /** Presses [text] (or the [card] holding it) on the payment tab; gives the intent the tab starts. */
    private fun fromPaymentTab(text: Int, card: Int? = null): Intent {
        val tab = Robolectric.buildActivity(TabActivity::class.java).setup().get()
        touch(tab.findViewById(R.id.bottomBarItemPayments))
        if (card == null) tab.click(tab.getString(text)) else touch(await { tab.findViewById(card) })
        return started(tab)
    }

    @Before
    fun login() {
        TestBank.restartLoggedIn(server)
    }

    @Test
    fun transferBetweenOwnAccounts() {
        val intent = fromPaymentTab(R.string.add_new_transfer)
        val form = Robolectric.buildActivity(TransferAssignmentActivity::class.java, intent).setup().get()
        val binding = form.window.decorView.binding<TransferAssignmentBinding>()
        // From the salary account to the savings account, each picked from the form's account list.
        fun pick(label: View, id: String) {
            ShadowAlertDialog.reset()
            val dialog = await { touch(label); ShadowAlertDialog.getLatestAlertDialog() } // once the accounts are loaded
            shadowOf(dialog).clickOnItem((0 until dialog.listView.count).first { (dialog.listView.adapter.getItem(it) as AccountNumber).id == id })
            idle()
        }
        pick(binding.dateLabel, "1001")
        pick(binding.typeLabel, "1002")
        assertEquals("Sparkonto", binding.typeLabel.text.toString())
        binding.nameLabel.text = "150"
        val savings = server.bank().available("1002")
        touch(binding.confirmButton)
        await { form.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        assertEquals(savings + 150, server.bank().available("1002"), 0.001)
    }

    @Test
    fun upcomingEvents() {
        val tab = Robolectric.buildActivity(TabActivity::class.java, Intent(RuntimeEnvironment.getApplication(), TabActivity::class.java)
            .putExtra("NAVIGATE_TO", SavingsAction.EventsAction)).setup().get()
        open(EventsActivity::class.java, shadowOf(tab).nextStartedActivity, "Streamingtjänst", "Arbetsgivaren AB")
        // The home tab's shortcut titled so opens them too, and the one beside it the bonus.
        val home = Robolectric.buildActivity(TabActivity::class.java).setup().get()
        home.click(R.string.future_events, home::scrollDown)
        assertEquals(EventsActivity::class.java.name, started(home).component!!.className)
        home.click(R.string.my_bonus, home::scrollDown)
        assertEquals(LoyaltyBonusActivity::class.java.name, started(home).component!!.className)
    }

    @Test
    fun printedTotalCountsEveryPage() {
        // 40 incoming payments of 100 kr fill more than one printed page; the total under them counts all 40.
        val events = List(40) { IncomingEvent("", 100.0, "Lön", "2030-01-25", "1001", "Lönekonto", "9270-1000011") }
        val printed = mutableListOf<String>()
        val page = object : Canvas() { override fun drawText(text: String, x: Float, y: Float, paint: Paint) { printed += text } }
        EventPrinter(context, events, emptyList(), emptyList()).run { prepare(); repeat(pageCount) { renderPage(it, page) } }
        val total = context.getString(R.string.print_events_total)
        assertEquals(listOf(total + CurrencyFormat.formatSwedishCurrency(4000.0)), printed.filter { it.startsWith(total) })
    }

    @Test
    fun swishCardWithoutSwish() {
        // A customer without Swish connections is offered Swish; the product promotion is for one without the account overview.
        val swish = bank["swish"] as ObjectNode
        val connections = swish["connections"]
        swish.putArray("connections")
        try {
            val tab = Robolectric.buildActivity(TabActivity::class.java).setup().get()
            touch(tab.findViewById(R.id.bottomBarItemPayments))
            tab.shows(tab.getString(R.string.start_swish))
            assertFalse(tab.getString(R.string.payment_product_promotion_headline) in tab.window.decorView.texts())
        } finally { swish.set<JsonNode>("connections", connections) }
    }

    @Test
    fun eInvoiceList() {
        open(MelmeVikListActivity::class.java, fromPaymentTab(R.string.electronic_invoices, R.id.cardViewOne), "Elbolaget AB", "Tidningsförlaget AB")
    }
}
