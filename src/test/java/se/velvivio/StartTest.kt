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
}
