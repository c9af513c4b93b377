package se.velvivio

import app.accountsettings.TestBank
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.analytics.ProvidersRunner
import app.prefs.CustomerPreferences
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.velvivio.ui.login.LoginActivity
import stub.bank.BankServer
import java.time.Duration

/** Quick transfer: after a Mobile BankID login, set up from Settings > Quick function and signed with BankID. */
@RunWith(ProvidersRunner::class)
@Config(qualifiers = "h2400dp")
class QuickTransferSetupTest : ScreenTest() {
    private fun shown(activity: Activity, text: String) = views(activity.window.decorView).filter { (it as? TextView)?.text?.toString() == text }

    /** Logs in with Mobile BankID against [bank] and fills the quick transfer form: Lönekonto to Sparkonto, available amount. */
    private fun filledForm(bank: BankServer): Activity {
        CustomerPreferences(context).apply { saveCustomerIdSetting = true; customerId = bank.bank().customerId() }
        TestBank.restartApp(bank)
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.bankid.bus" })
        val login = open(Intent(context, LoginActivity::class.java))
        login.findViewById<View>(R.id.login).performClick()
        shadowOf(login).receiveResult(await { shadowOf(login).nextStartedActivityForResult }.intent, Activity.RESULT_OK, null)
        await { login.isFinishing.takeIf { it } }
        val tab = open(Intent(context, TabActivity::class.java))
        shadowOf(tab).clickMenuItem(R.id.settings)
        val settings = next(tab)
        touch(await { shown(settings, "Quick function").firstOrNull() })
        val quick = next(settings)
        touch(await { shown(quick, "View quick account settings activate").getOrNull(1) }) // the transfer card, offered after a BankID login
        val activate = next(quick)
        activate.click("View quick account settings to account empty")
        pick("Sparkonto")
        activate.click("View quick account settings balance empty")
        pick("Available amount")
        activate.click("View quick account settings from account empty")
        pick("Lönekonto")
        return activate
    }

    @Test fun quickTransferSetUp() {
        val activate = filledForm(server)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activate.findViewById<View>(R.id.activate).performClick()
        shadowOf(activate).receiveResult(await { shadowOf(activate).nextStartedActivityForResult }.intent, Activity.RESULT_OK, null) // the BankID app
        await { server.bank().state().get("quick").find { it.path("IsQuickTransactionActivated").asBoolean() && it.path("FromAccountId").asText() == "1001" } }
    }

    /** A first activation that gets no answer, then a second tap: the second one keeps the chosen from account. */
    @Test fun quickTransferSetUpAgainAfterAFailedSave() {
        val first = BankServer.start(0)
        val activate = filledForm(first)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val port = first.port()
        first.stop() // the first save gets no answer
        activate.findViewById<View>(R.id.activate).performClick()
        await("save failed") { views(activate.window.decorView).firstOrNull { it is com.google.android.material.snackbar.Snackbar.SnackbarLayout } }
        val again = BankServer.start(port) // the bank answers again; the app logs in anew
        try {
            TestBank.login(again, GlobalContext.get().koin.get())
            activate.findViewById<View>(R.id.activate).performClick()
            shadowOf(activate).receiveResult(await { shadowOf(activate).nextStartedActivityForResult }.intent, Activity.RESULT_OK, null)
            await { again.bank().state().get("quick").find { it.path("IsQuickTransactionActivated").asBoolean() && it.path("FromAccountId").asText() == "1001" } }
        } finally {
            again.stop()
        }
    }
}
