/*
 * Drives the login screen and the screens it leads to under Robolectric. Each test restarts the
 * app's Koin graph against the server, then steps through activities by catching started intents
 * with the shadows, opening them and handing their results back by hand. The private helpers build
 * on each other. loginScreen goes from the launcher to login, loginTypeScreen opens the login type
 * form, and cardReaderLogin fills that form and answers its challenge, with refuse optionally
 * sending a wrong response first. The tests then check server state, saved preferences, the app's
 * session, or the text the widget shows.
 */
package se.velvivio

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.DialogFragment
import app.extensions.AmountFormatter
import app.extensions.formatSwedishNumber
import app.prefs.SessionPreferences
import se.velvivio.ui.widget.quickbalancewidget.LightQuickBalanceWidgetProvider
import se.velvivio.ui.widget.quickbalancewidget.QuickBalanceWidgetService
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.accountsettings.TestBank
import app.analytics.ProvidersRunner
import app.databinding.ActivityLoginTypeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import session.monitor.ActivityMonitorCallbacks
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import se.velvivio.ui.card.CardListActivity
import se.velvivio.ui.contact.ContactActivity
import se.velvivio.ui.login.LoginActivity
import se.velvivio.ui.login.logintype.LoginTypeActivity
import se.velvivio.ui.login.news.AppNewsActivity
import se.velvivio.ui.login.terms.AcceptTermsActivity
import se.velvivio.ui.login.upgrade.UpgradeLoginActivity
import se.velvivio.ui.tab.SavingsAction
import se.velvivio.api.domain.LogInType
import se.velvivio.ui.view.ICAChallengeCodeView
import se.velvivio.ui.view.ICAEditableLabelTextView
import stub.bank.Bank
import java.time.Duration

/** The login screen and what it opens, reached from the launcher against the stand-in bank server. */
@RunWith(ProvidersRunner::class)
class LoginScreensTest : ScreenTest() {

    /** The app's graph started again once IP_ADDRESS names the server, with its session monitor as at its start. */
    private fun restartApp() {
        TestBank.restartApp(server)
        // Fetched so the new graph creates its session monitor right after the restart, before any
        // activity opens, as at the app's start; the returned instance is not kept.
        GlobalContext.get().koin.get<ActivityMonitorCallbacks>()
    }

    /** The app started again, from its launcher past the news to the login screen. */
    private fun loginScreen(): Pair<MainActivity, LoginActivity> {
        restartApp()
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val news = await("news") { shadowOf(launcher).nextStartedActivityForResult?.intent }
        // The check goes by component class name, because the launcher's first intent may already
        // target login, and in that case no news result has to be handed back.
        if (news.component!!.className == LoginActivity::class.java.name) return launcher to open(LoginActivity::class.java, news) // news seen at an earlier start
        // Opening news and returning its result code to the launcher in one step is what makes the
        // launcher start the login screen awaited next.
        shadowOf(launcher).receiveResult(news, shadowOf(open(AppNewsActivity::class.java, news)).resultCode, null)
        return launcher to open(LoginActivity::class.java, await("login") { shadowOf(launcher).nextStartedActivityForResult?.intent })
    }

    /** The login type screen the login screen opens for a result ([started], or else by its switch), and its form. */
    private fun loginTypeScreen(login: LoginActivity, started: Intent? = null): Pair<LoginTypeActivity, ActivityLoginTypeBinding> {
        // Without a given intent the switch is clicked and the intent is taken from the login
        // screen's for-result starts; an intent caught elsewhere, as from the menu, skips the
        // click.
        if (started == null) login.findViewById<View>(R.id.switch_login).performClick()
        val screen = open(LoginTypeActivity::class.java, started ?: shadowOf(login).nextStartedActivityForResult.intent)
        // The form's views are bound from the window's decor view, so the fields are reached by
        // name.
        return screen to screen.window.decorView.binding()
    }

    /** Logs in with the card reader (the server takes the challenge reversed; with [refused], after a wrong response); the login screen then checks access. */
    private fun cardReaderLogin(login: LoginActivity, remember: Boolean = false, refused: Boolean = false, started: Intent? = null) {
        val (screen, form) = loginTypeScreen(login, started)
        touch(form.selectableLabelTextView)
        // The type picker is the latest AlertDialog. The row is found by comparing adapter items
        // with CARD_SECURITY_DEVICE, so the order of the listed types does not matter, and first
        // throws if the type is missing.
        val types = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        types.performItemClick(null, (0 until types.count).first { types.adapter.getItem(it) == LogInType.CARD_SECURITY_DEVICE }, 0)
        form.enableSwitch.isChecked = remember
        form.emailLabelTextView.text = server.bank().customerId()
        form.phoneLabelTextView.text = "4421" // the card's last four digits ask for a challenge
        // Polls until the challenge view shows non-empty text, which follows the card digits
        // entered above.
        val challenge = await("challenge") { form.challengeCodeView.text?.toString()?.takeIf { it.isNotEmpty() } }
        // With refused, a wrong response goes through the same field and button first, so the
        // correct one below also shows that the screen still accepts input after an error.
        if (refused) refuse(screen) { form.nameLabelTextView.text = it; form.actionButton.performClick() }
        form.nameLabelTextView.text = Bank.responseFor(challenge)
        form.actionButton.performClick()
        // The login type screen finishes on success. Its result is handed to the login screen by
        // hand, because Robolectric does not deliver activity results between activities itself.
        await("login") { screen.isFinishing.takeIf { it } }
        shadowOf(login).receiveResult(screen.intent, shadowOf(screen).resultCode, null)
    }

    /** Sends a response the server refuses with [send]: [screen] shows the server's message, and its button takes taps again. */
    private fun refuse(screen: Activity, send: (String) -> Unit) {
        send("000000000") // nine digits: never a reversed challenge
        screen.shows("Felaktig svarskod")
        // One second of looper time lets the error message and any delay before the button accepts
        // taps run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun logInWithTheCardReader() {
        val (launcher, login) = loginScreen()
        // refused = true, so one run covers a refused response followed by an accepted one.
        cardReaderLogin(login, refused = true)
        await("login finished") { login.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        // The first name read through the app's service facade shows that the login left a
        // customer in the app's session, not only a result code.
        assertEquals("Anna", login.serviceFacade.getCustomer()!!.firstName)
    }

    @Test
    fun theNextStartRemembersTheNumberAndTheCardReader() {
        // Each loginScreen call restarts the app's graph, so the second form shows only what the
        // first login saved with remember switched on.
        cardReaderLogin(loginScreen().second, remember = true)
        val (_, form) = loginTypeScreen(loginScreen().second)
        // The expected text is the customer id with its last four characters replaced by four
        // bullets, so an id such as 1234567890 would show as 123456••••.
        assertEquals(server.bank().customerId().dropLast(4) + "••••", form.emailLabelTextView.text.toString())
        assertEquals(context.getString(R.string.hardware_security_device), form.selectableLabelTextView.text.toString())
    }

    @Test
    fun acceptTheUpdatedTerms() {
        // Terms are marked unaccepted on the server through a separate login before the app
        // starts, so the app's own login then reaches the terms step.
        TestBank.login(server).setTermsAccepted(false).blockingAwait()
        val login = loginScreen().second
        cardReaderLogin(login)
        val terms = open(AcceptTermsActivity::class.java, shadowOf(login).nextStartedActivityForResult.intent, "Anna Lind")
        terms.findViewById<android.widget.CompoundButton>(R.id.accept_terms_checkbox).isChecked = true
        terms.findViewById<View>(R.id.accept_terms_button).performClick()
        await("terms accepted") { terms.isFinishing.takeIf { it } }
        // The server must already show the acceptance before the terms result goes back to the
        // login screen and login reports RESULT_OK.
        assertTrue(server.bank().state().path("termsAccepted").asBoolean())
        shadowOf(login).receiveResult(terms.intent, shadowOf(terms).resultCode, null)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
    }

    @Test
    fun theLoginMenu() {
        val (launcher, login) = loginScreen()
        shadowOf(login).clickMenuItem(R.id.become_customer)
        assertEquals(context.getString(R.string.url_become_customer_test), shadowOf(login).nextStartedActivity.data.toString())
        shadowOf(login).clickMenuItem(R.id.customer_service)
        open(ContactActivity::class.java, shadowOf(login).nextStartedActivity)
        shadowOf(login).clickMenuItem(R.id.block_card) // log in first, then the cards
        // Blocking a card needs a login first. The menu therefore starts the login type screen for
        // a result and puts the cards destination into NAVIGATE_TO.
        val next = shadowOf(login).nextStartedActivityForResult.intent
        assertEquals(LoginTypeActivity::class.java.name, next.component!!.className)
        // NAVIGATE_TO is read both as Serializable and as Parcelable, so the check holds whichever
        // way SavingsAction was put into the extra.
        assertEquals(SavingsAction.CardsAction, next.getSerializableExtra("NAVIGATE_TO") ?: next.getParcelableExtra("NAVIGATE_TO"))
        cardReaderLogin(login, started = next)
        await("login finished") { login.isFinishing.takeIf { it } }
        // Unlike the other tests, the login's result intent is passed along with its code, so
        // whatever the login screen put into it reaches the launcher.
        shadowOf(launcher).receiveResult(login.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        val tabs = toTabs(launcher) // a first login asks for consent
        assertEquals(CardListActivity::class.java.name, started(tabs).component!!.className)
    }

    @Test
    fun upgradeTheLoginWithTheCardReader() {
        // Set before the login, so the login screen goes on to start the upgrade screen after the
        // card reader step.
        server.bank().requireUpgrade()
        val login = loginScreen().second
        cardReaderLogin(login)
        val upgrade = open(UpgradeLoginActivity::class.java, shadowOf(login).nextStartedActivityForResult.intent)
        val challenge = await("challenge") { upgrade.findViewById<ICAChallengeCodeView>(R.id.challenge_code_view).text?.toString()?.takeIf { it.isNotEmpty() } }
        refuse(upgrade) { upgrade.findViewById<ICAEditableLabelTextView>(R.id.response_code_view).text = it; upgrade.findViewById<View>(R.id.upgrade_login_button).performClick() }
        upgrade.findViewById<ICAEditableLabelTextView>(R.id.response_code_view).text = Bank.responseFor(challenge)
        upgrade.findViewById<View>(R.id.upgrade_login_button).performClick()
        await("upgraded") { upgrade.isFinishing.takeIf { it } }
        shadowOf(login).receiveResult(upgrade.intent, shadowOf(upgrade).resultCode, null)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
    }

    @Test
    fun quickBalanceAndQuickTransferOnTheLoginScreen() {
        val bank = TestBank.login(server) // quick transfer switched on in the settings with BankID
        // Quick access for session id QA1 is enabled on the server through a BankID order that is
        // started, collected twice and then used. The same id is saved in the app's session
        // preferences, so the login screen finds it.
        val order = bank.initQuickBalanceBankId("QA1").blockingGet().requestId
        repeat(2) { bank.collectBankIdSign(order).blockingGet() }
        bank.enableQuickAccountByBankId("QA1", order).blockingAwait()
        SessionPreferences(context).setSessionId("QA1")
        val login = loginScreen().second
        // The savings balance is read before any transfer. It is used both for the balance
        // expected on screen and for the 100 expected to arrive later.
        val savings = server.bank().available("1003")
        val t = SystemClock.uptimeMillis()
        // This is a drag down the screen. The finger goes down at y 20, then there are 21 moves
        // every 20 px from 40 to 440, and each move's time offset in ms equals its y, so the last
        // move is 440 ms after the down.
        login.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 20f, 0))
        for (y in 40..440 step 20) login.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100f, y.toFloat(), 0))
        await("quick balance") { login.findViewById<TextView>(R.id.quick_balance).takeIf { it.isShown && it.text.toString() == AmountFormatter.format(savings) } }
        // Lifting the finger 500 ms after the down is followed by the quick transfer dialog, which
        // is found by its fragment tag.
        login.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100f, 440f, 0))
        val dialog = await("quick transfer") { (login.supportFragmentManager.findFragmentByTag("quickTransferDialog") as? DialogFragment)?.dialog }
        dialog.findViewById<View>(R.id.lowAmount).performClick()
        dialog.findViewById<View>(R.id.transfer).performClick()
        // The low-amount choice is expected to add exactly 100 to the available balance of 1003,
        // and this is checked on the server.
        await("transfer") { (server.bank().available("1003") == savings + 100).takeIf { it } }
    }

    @Test
    fun logOutFromTheTabsMenuOrByTimeout() {
        TestBank.restartLoggedIn(server)
        val tabs = Robolectric.buildActivity(TabActivity::class.java).setup().get()
        // The session id is kept before the logout, because getSession() returns null afterwards,
        // as asserted below.
        val session = tabs.serviceFacade.getSession()!!.sessionId
        shadowOf(tabs).clickMenuItem(R.id.logout)
        assertEquals(MainActivity::class.java.name, shadowOf(tabs).nextStartedActivity.component!!.className)
        assertTrue(tabs.isFinishing && tabs.serviceFacade.getSession() == null)
        // The server is polled over HTTP with the old session id until its heartbeat reports
        // status code 1001.
        await("server logout") { (heartbeat(session) == 1001).takeIf { it } }
        // A session the server keeps for two seconds: the app's monitor ends it once the user has been idle that long.
        server.bank().setSessionTimeToLive(2)
        // The short time to live is set before the restart so the new session gets it. The finally
        // block puts 600 back even if the wait fails.
        try {
            restartApp()
            // The login goes through the repository taken from the new graph, so the session
            // checked below is the app's own.
            val repository = TestBank.login(server, GlobalContext.get().koin.get())
            Robolectric.buildActivity(TabActivity::class.java).setup()
            // Each poll advances the looper by one second, so the idle time passes the server's
            // two seconds within a few polls.
            await("timeout") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); (repository.getSession() == null).takeIf { it } }
        } finally { server.bank().setSessionTimeToLive(600) }
    }

    /**
     * Sends a GET with the session in the SessionId header, parses the JSON body with Jackson and
     * returns the int at /ResponseStatus/Code.
     */
    private fun heartbeat(session: String?): Int = (java.net.URL("${server.url()}/api/session/heartbeat").openConnection().apply { setRequestProperty("SessionId", session) }
        .getInputStream().use { com.fasterxml.jackson.databind.ObjectMapper().readTree(it) }).at("/ResponseStatus/Code").asInt()

    @Test
    fun theHomeScreenWidgetShowsTheQuickBalance() {
        // QA1 is saved as the session id before the graph restarts, so the widget's service can
        // ask for the quick balance without a login.
        SessionPreferences(context).setSessionId("QA1")
        TestBank.restartLoggedIn(server) // the app's own graph on the server; the widget needs no login
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val id = widgets.createWidget(LightQuickBalanceWidgetProvider::class.java, R.layout.widget_quick_balance_light)
        // Creating the widget makes the provider start QuickBalanceWidgetService. That intent is
        // taken from the shadow context and run by hand with create and startCommand.
        val request = shadowOf(context).nextStartedService
        Robolectric.buildService(QuickBalanceWidgetService::class.java, request).create().startCommand(0, 1)
        // The expected text is the available balance of 1003 on the server, formatted with the
        // app's Swedish number format.
        val expected = server.bank().available("1003").formatSwedishNumber()
        await("balance on the widget") { widgets.getViewFor(id).findViewById<TextView>(R.id.quick_balance_text_view).text.toString().takeIf { it == expected } }
    }
}
