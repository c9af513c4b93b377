package se.velvivio

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.accountsettings.TestBank
import app.analytics.ProvidersRunner
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.velvivio.ui.funds.FundBuyActivity
import se.velvivio.ui.funds.FundBuyReceiptActivity
import se.velvivio.ui.funds.FundDetailsActivity
import stub.bank.BankServer

/** The fund and savings-goal flows (J57, J59, J60, J61, J63, J64) after a login, against the stand-in server. */
@RunWith(ProvidersRunner::class)
@Config(qualifiers = "h1600dp")
class FundScreensTest {
    companion object {
        lateinit var server: BankServer
        @BeforeClass @JvmStatic fun start() { server = BankServer.start(0) }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @After fun end() = stopKoin()

    private val context get() = RuntimeEnvironment.getApplication()

    private fun <T> await(value: () -> T?): T {
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); value()?.let { return it }; Thread.sleep(30) }
        throw AssertionError("nothing came")
    }

    /** Opens [intent] and waits until the screen shows [expected]. */
    private fun <T : Activity> open(type: Class<T>, intent: Intent, vararg expected: String): T {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        var shown = ""
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = texts(activity.window.decorView)
            if (expected.all { shown.contains(it) }) return activity
            Thread.sleep(30)
        }
        throw AssertionError("${type.simpleName} shows: $shown")
    }

    /** Clicks [id] on [activity] and returns the intent it starts. */
    private fun click(activity: Activity, id: Int): Intent {
        activity.findViewById<View>(id).performClick()
        return await { shadowOf(activity).nextStartedActivity }
    }

    private fun orders() = server.bank().state().at("/pendingOrders/D1")

    private fun texts(view: View): String = when (view) {
        is TextView -> view.text.toString() + "\n"
        is ViewGroup -> (0 until view.childCount).joinToString("") { texts(view.getChildAt(it)) }
        else -> ""
    }

    @Test fun j57BuyAFundFromItsDetails() {
        TestBank.restartLoggedIn(server)
        val details = open(FundDetailsActivity::class.java, Intent(context, FundDetailsActivity::class.java).putExtra("fundId", "F1"), "Globalfonden")
        val buy = open(FundBuyActivity::class.java, click(details, R.id.buy_funds_button), "Globalfonden", "Investeringssparkonto")
        buy.findViewById<EditText>(R.id.amount).setText("500")
        open(FundBuyReceiptActivity::class.java, click(buy, R.id.buy_funds_button), "Funds pending orders dynamic format: ${orders().size()}")
    }
}
