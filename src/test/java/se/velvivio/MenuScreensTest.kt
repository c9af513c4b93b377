package se.velvivio

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.accountsettings.TestBank
import app.analytics.ProvidersRunner
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import se.velvivio.ui.card.CardListActivity
import se.velvivio.ui.securemessage.SecureMessageListActivity
import se.velvivio.ui.settings.SettingsActivity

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
    fun j47TheCardListShowsTheCards() {
        assertShows(fromMenu(R.id.handle_cards, CardListActivity::class.java), "Bank card 5213 •••• •••• 4421", "Card restrictions internet")
    }

    @Test
    fun j79TheSettingsShowTheBanksPushChoices() {
        assertShows(fromMenu(R.id.settings, SettingsActivity::class.java), "Swish", "Inkommande betalning")
    }

    @Test
    fun j71TheMessageListShowsTheReceivedMessages() {
        assertShows(openLoggedIn(SecureMessageListActivity::class.java), "Välkommen till banken", "Ditt nya kort")
    }
}
