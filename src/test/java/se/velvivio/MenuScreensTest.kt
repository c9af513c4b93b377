package se.velvivio

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.accountsettings.TestBank
import app.analytics.ProvidersRunner
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import se.velvivio.ui.card.CardListActivity
import se.velvivio.ui.securemessage.SecureMessageListActivity
import se.velvivio.ui.settings.SettingsActivity
import stub.bank.BankServer

/** Screens of TabActivity's overflow menu and the secure messages, opened as the app opens them after a card reader login. */
@RunWith(ProvidersRunner::class)
class MenuScreensTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = TestBank.stopApp()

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
        val intent = shadowOf(tab).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper until the screen shows all of [wanted], its lists scrolled down a few rows at a time. */
    private fun assertShows(activity: Activity, vararg wanted: String) {
        val end = System.currentTimeMillis() + 20000
        var shown: List<String>
        do {
            shadowOf(Looper.getMainLooper()).idle()
            val lists = lists(activity.window.decorView)
            shown = (0..(lists.maxOfOrNull { it.adapter!!.itemCount } ?: 0) step 4).flatMap { row ->
                lists.forEach { it.scrollToPosition(row.coerceAtMost(it.adapter!!.itemCount - 1)) }
                shadowOf(Looper.getMainLooper()).idle()
                texts(activity.window.decorView)
            }
            if (wanted.all { w -> shown.any { it.contains(w) } }) return
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
        assertTrue("${wanted.toList()} not in ${shown.toSet()}", false)
    }

    private fun lists(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> if (view.adapter != null) listOf(view) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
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

    companion object {
        private val server = BankServer.start(0)

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }
}
