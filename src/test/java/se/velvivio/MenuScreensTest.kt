package se.velvivio

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.accountsettings.TestBank
import app.analytics.ProvidersRunner
import app.ui.models.DateRangeFilterView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import se.velvivio.ui.card.CardListActivity
import se.velvivio.ui.securemessage.SecureMessageActivity
import se.velvivio.ui.securemessage.SecureMessageListActivity
import se.velvivio.ui.settings.SettingsActivity
import java.time.Duration

/** Screens of TabActivity's overflow menu and the secure messages, opened as the app opens them after a card reader login. */
@RunWith(ProvidersRunner::class)
class MenuScreensTest : ScreenTest() {
    /** The app's own Koin, started again once IP_ADDRESS names the server (as after the test settings), logged in. */
    private fun <T : Activity> openLoggedIn(type: Class<T>): T {
        TestBank.restartLoggedIn(server)
        return Robolectric.buildActivity(type, Intent(context, type)).setup().get()
    }

    /** The screen TabActivity's overflow menu item [item] starts. */
    private fun <T : Activity> fromMenu(item: Int, type: Class<T>): T {
        val tab = openLoggedIn(TabActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(tab).clickMenuItem(item)
        return open(type, shadowOf(tab).nextStartedActivity)
    }

    /** Runs the main looper until the screen shows all of [wanted], its lists scrolled down a few rows at a time. */
    private fun assertShows(activity: Activity, vararg wanted: String) {
        var shown = ""
        try { await {
            val lists = activity.window.decorView.all(RecyclerView::class.java).filter { it.adapter != null }
            shown = (0..(lists.maxOfOrNull { it.adapter!!.itemCount } ?: 0) step 4).joinToString("") { row ->
                lists.forEach { it.scrollToPosition(row.coerceAtMost(it.adapter!!.itemCount - 1)) }
                idle()
                activity.window.decorView.texts()
            }
            wanted.all { it in shown }.takeIf { it }
        } } catch (e: AssertionError) { throw AssertionError("${wanted.toList()} not in ${shown.split("|").toSet()}") }
    }

    @Test
    fun theCardListShowsTheCards() {
        val list = fromMenu(R.id.handle_cards, CardListActivity::class.java)
        assertShows(list, "Bank card 5213 •••• •••• 4421", "Card restrictions internet")
        // The first two cards are both open for the internet; the switch shown changes the card it is on.
        fun internet(card: Int) = server.bank().state().at("/cardData/$card/Restrictions/Regions").first { it["RegionCode"].asInt() == 10 }["IsOpenNowOrInTheFuture"].asBoolean()
        val cards = list.findViewById<RecyclerView>(R.id.cardsRecyclerView)
        fun swipe(position: Int) {
            cards.smoothScrollToPosition(position)
            await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); (cards.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == position && cards.scrollState == RecyclerView.SCROLL_STATE_IDLE }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the list takes the card's actions 100 ms after it settles
        }
        fun toggle(card: Int, open: Boolean) {
            touch(await { list.window.decorView.all(DateRangeFilterView::class.java).firstOrNull() }) // its centre is the switch, which leaves the tap to the row
            await("card $card's internet ${if (open) "opened" else "closed"}") { (internet(card) == open).takeIf { it } }
            await { list.window.decorView.all(DateRangeFilterView::class.java).firstOrNull { it.first(CompoundButton::class.java)?.isChecked == open } }
        }
        swipe(1); swipe(0) // both cards' states loaded
        toggle(1, false); toggle(1, true) // the row now bound for the first card, whatever showed while the second loaded
        swipe(1)
        toggle(2, false)
        assertTrue(internet(1))
    }

    @Test
    fun theSettingsShowTheBanksPushChoices() {
        assertShows(fromMenu(R.id.settings, SettingsActivity::class.java), "Swish", "Inkommande betalning")
    }

    @Test
    fun theMessageListShowsTheReceivedMessages() {
        val list = openLoggedIn(SecureMessageListActivity::class.java)
        assertShows(list, "Välkommen till banken", "Ditt nya kort")
        list.click("Ditt nya kort")
        val message = open(SecureMessageActivity::class.java, started(list), "Ditt nya bankkort är på väg. Aktivera det under Mina kort.")
        assertEquals(context.getString(R.string.errand_number_prefix) + " Kort", message.findViewById<TextView>(R.id.errandTextView).text.toString()) // the errand once
    }
}
