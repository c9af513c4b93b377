package se.velvivio

import app.accountsettings.TestBank
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import app.analytics.ProvidersRunner
import app.flow.SharedPreferencesStore
import app.prefs.SettingsReader
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import se.velvivio.ui.login.LoginActivity
import se.velvivio.ui.login.news.AppNewsActivity
import stub.bank.BankServer

/** The README's start (J1): the app from its launcher against the stand-in bank server, printing the screen it reaches. */
@RunWith(ProvidersRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @After fun tearDown() = TestBank.stopApp() // the next test's application starts its own

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    @Test
    fun aFirstStartShowsTheNewsThenTheLogin() {
        val server = BankServer.start(0)
        try {
            val context: Context = RuntimeEnvironment.getApplication()
            SharedPreferencesStore("velvivio_prefs", context).putString(SettingsReader.StoredFlag.IP_ADDRESS.name, server.url())
            val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            idle()
            val newsIntent = shadowOf(launcher).nextStartedActivityForResult.intent
            val news = open(AppNewsActivity::class.java, newsIntent)
            assertEquals(Activity.RESULT_OK, shadowOf(news).resultCode)
            shadowOf(launcher).receiveResult(newsIntent, shadowOf(news).resultCode, null)
            idle()
            val reached = open(LoginActivity::class.java, shadowOf(launcher).nextStartedActivity)
            println("Reached: ${reached.javaClass.name}")
            val view = reached.window.decorView
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } finally {
            server.stop()
        }
    }

    private fun texts(view: View): String = (view as? TextView)?.text?.toString()
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).joinToString("|") { texts(group.getChildAt(it)) } } ?: ""

    /** J2: the news address is a remote-config setting; pointed at the stand-in server, a first start shows its news. */
    @Test
    fun aFirstStartShowsTheServersNews() {
        val server = BankServer.start(0)
        val config = FirebaseRemoteConfig.getInstance()
        val defaults = config.all.mapValues { it.value.asString() } // the app's own, which later tests read too
        try {
            val context: Context = RuntimeEnvironment.getApplication()
            SharedPreferencesStore("velvivio_prefs", context).putString(SettingsReader.StoredFlag.IP_ADDRESS.name, server.url())
            config.setDefaultsAsync(defaults + ("app_news_cms" to server.url() + "/apps/android-nyheter?expand=*"))
            while (!config.getString("app_news_cms").startsWith(server.url())) { idle(); Thread.sleep(20) }
            val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            idle()
            val news = open(AppNewsActivity::class.java, shadowOf(launcher).nextStartedActivityForResult.intent)
            var shown = ""
            repeat(100) { idle(); shown = texts(news.window.decorView); if (shown.contains("Nytt i appen")) return; Thread.sleep(30) }
            throw AssertionError("the news screen shows: $shown")
        } finally {
            val restored = config.setDefaultsAsync(defaults)
            while (!restored.isComplete) { idle(); Thread.sleep(10) }
            server.stop()
        }
    }
}
