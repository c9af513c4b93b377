package se.velvivio

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import app.accountsettings.TestBank
import app.analytics.ProvidersRunner
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import se.velvivio.ui.login.LoginActivity
import se.velvivio.ui.login.news.AppNewsActivity
import stub.bank.BankServer

/** The README's start: the app from its launcher against the stand-in bank server, printing the screen it reaches. */
@RunWith(ProvidersRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : ScreenTest() { // each test starts its own server
    /** The launcher started with the server setting naming [server]. */
    private fun launch(server: BankServer): MainActivity {
        TestBank.pointAt(server)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    @Test
    fun aFirstStartShowsTheNewsThenTheLogin() {
        val server = BankServer.start(0)
        try {
            val launcher = launch(server)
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

    /** The news address is a remote-config setting; pointed at the stand-in server, a first start shows its news. */
    @Test
    fun aFirstStartShowsTheServersNews() {
        val server = BankServer.start(0)
        try {
            withRemoteDefault("app_news_cms", server.url() + "/apps/android-nyheter?expand=*") {
                open(AppNewsActivity::class.java, shadowOf(launch(server)).nextStartedActivityForResult.intent, "Nytt i appen")
            }
        } finally {
            server.stop()
        }
    }
}
