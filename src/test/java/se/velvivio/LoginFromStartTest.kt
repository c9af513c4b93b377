package se.velvivio

import app.accountsettings.TestBank
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ProvidersRunner
import app.flow.SharedPreferencesStore
import app.prefs.CustomerPreferences
import app.prefs.SettingsReader
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import se.velvivio.ui.login.LoginActivity
import se.velvivio.ui.login.news.AppNewsActivity
import se.velvivio.ui.onboarding.OnboardingActivity
import stub.bank.BankServer

/** J1 and J3: from the launcher through news and a Mobile BankID login (remembered personal number) to the tabs. */
@RunWith(ProvidersRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginFromStartTest {
    companion object {
        lateinit var server: BankServer
        @BeforeClass @JvmStatic fun start() { stopKoin(); server = BankServer.start(0) } // a class run before may leave its Koin started
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @After fun tearDown() = TestBank.stopApp()

    private fun <T> poll(what: String, seconds: Int = 20, value: () -> T?): T {
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("no $what")
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun aBankIdLoginFromTheStartReachesTheAccounts() {
        val context = RuntimeEnvironment.getApplication()
        SharedPreferencesStore("velvivio_prefs", context).putString(SettingsReader.StoredFlag.IP_ADDRESS.name, server.url())
        CustomerPreferences(context).apply { saveCustomerIdSetting = true; customerId = server.bank().customerId() }
        TestBank.stopApp() // the app's graph starts again with the setting, as after changing it in the test settings and restarting
        ICABankApplication::class.java.getDeclaredMethod("initDependencyInjection").apply { isAccessible = true }.invoke(context)
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.bankid.bus" })
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val newsIntent = poll("news") { shadowOf(launcher).nextStartedActivityForResult?.intent }
        val news = open(AppNewsActivity::class.java, newsIntent)
        shadowOf(launcher).receiveResult(newsIntent, shadowOf(news).resultCode, null)
        val loginIntent = poll("login") { shadowOf(launcher).nextStartedActivityForResult?.intent }
        val login = open(LoginActivity::class.java, loginIntent)
        login.findViewById<View>(R.id.login).performClick()
        val bankId = poll("BankID intent") { shadowOf(login).nextStartedActivityForResult }
        assertTrue(bankId.intent.data.toString().startsWith("https://app.bankid.com/?autostarttoken="))
        shadowOf(login).receiveResult(bankId.intent, Activity.RESULT_OK, null)
        poll("login finished") { login.isFinishing.takeIf { it } }
        shadowOf(launcher).receiveResult(loginIntent, shadowOf(login).resultCode, null)
        var next = poll("next screen") { shadowOf(launcher).nextStartedActivity }
        if (next.component?.className == OnboardingActivity::class.java.name) {
            val onboarding = open(OnboardingActivity::class.java, next)
            poll("consent page") { onboarding.findViewById<View>(R.id.save) }.performClick() // the first start asks for consent
            poll("onboarding finished") { onboarding.isFinishing.takeIf { it } }
            shadowOf(launcher).receiveResult(next, shadowOf(onboarding).resultCode, null)
            next = poll("tabs") { shadowOf(launcher).nextStartedActivity }
        }
        val tabs = open(TabActivity::class.java, next)
        val name = server.bank().account("1001").get("Name").asText()
        val list = tabs.findViewById<RecyclerView>(R.id.recyclerView)
        val seen = mutableSetOf<String>()
        poll("account $name") { seen.addAll(texts(list)); list.scrollBy(0, list.height); (name in seen).takeIf { it } } // scrolls down the first tab
    }
}
