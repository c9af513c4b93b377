package se.velvivio

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.accountsettings.TestBank
import app.analytics.ProvidersRunner
import app.flow.SharedPreferencesStore
import app.prefs.SettingsReader
import app.service.BankRepository
import org.junit.After
import org.junit.AfterClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.context.startKoin
import org.koin.android.ext.koin.androidContext
import app.di.ApiModule
import app.di.AppModule
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.bank.BankServer

@RunWith(ProvidersRunner::class)
class MenuScreensTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    private fun login() {
        SharedPreferencesStore("velvivio_prefs", context).putString(SettingsReader.StoredFlag.IP_ADDRESS.name, server.url())
        // The app built its Retrofit on the default server while starting: start its Koin again, as a restart after the setting does.
        stopKoin()
        startKoin { modules(ApiModule.modules.minus(AppModule.module)); androidContext(context) }
        TestBank.login(server, GlobalContext.get().koin.get<BankRepository>())
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(context, type)): T =
        Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    private fun texts(v: android.view.View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun probe() {
        login()
        val fails = mutableListOf<String>()
        listOf<Pair<Class<out Activity>, Intent?>>(
            se.velvivio.ui.contact.ContactActivity::class.java to null,
            se.velvivio.ui.card.CardListActivity::class.java to null,
            se.velvivio.ui.common.MyDocumentsActivity::class.java to null,
            se.velvivio.ui.recipient.RecipientsActivity::class.java to null,
            se.velvivio.ui.recipient.RecipientListActivity::class.java to se.velvivio.ui.recipient.RecipientListActivity.newIntent(context),
            se.velvivio.ui.settings.SecuritySolutionsActivity::class.java to null,
            se.velvivio.ui.settings.SettingsActivity::class.java to null,
            se.velvivio.ui.securemessage.SecureMessageListActivity::class.java to null,
        ).forEach { (type, intent) ->
            try { val c = Robolectric.buildActivity(type, intent ?: Intent(context, type)).setup(); repeat(20) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
              println("PROBE OK ${type.simpleName} " + texts(c.get().window.decorView)); c.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idle() }
            catch (e: Throwable) { fails += type.simpleName; println("PROBE FAIL ${type.simpleName}"); e.printStackTrace(System.out) }
        }
        println("PROBE FAILS $fails")
    }

    companion object {
        private val server = BankServer.start(0)

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }
}
