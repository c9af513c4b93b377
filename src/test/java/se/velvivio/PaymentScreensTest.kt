package se.velvivio

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.accountsettings.TestBank
import app.databinding.TransferAssignmentBinding
import app.analytics.ProvidersRunner
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import se.velvivio.api.domain.AccountNumber
import se.velvivio.ui.assignment.TransferAssignmentActivity
import se.velvivio.ui.event.EventsActivity
import se.velvivio.ui.melmevik.invoicelist.MelmeVikListActivity
import se.velvivio.ui.tab.SavingsAction
import stub.bank.BankServer

/** The payment tab of TabActivity after a login, and the screens it opens, against the stand-in bank server. */
@RunWith(ProvidersRunner::class)
@Config(qualifiers = "h1400dp")
class PaymentScreensTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> await(value: () -> T?): T {
        repeat(300) { idle(); value()?.let { return it }; Thread.sleep(20) }
        throw AssertionError("no result")
    }

    private fun View.find(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    private fun View.texts(): String = when (this) {
        is TextView -> "$text|"
        is ViewGroup -> (0 until childCount).joinToString("") { getChildAt(it).texts() }
        else -> ""
    }

    private fun View.click(text: String) {
        var view = try { await { find(text) } } catch (e: AssertionError) { throw AssertionError("no $text in ${texts()}") }
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        idle()
    }

    /** Clicks the view, or the part of it that takes clicks. */
    private fun View.tap(): Boolean = if (hasOnClickListeners()) performClick()
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).any { g.getChildAt(it).tap() } } ?: false

    private fun <T : ViewDataBinding> View.binding(): T =
        DataBindingUtil.getBinding(this) ?: (0 until (this as ViewGroup).childCount).firstNotNullOf { runCatching { getChildAt(it).binding<T>() }.getOrNull() }

    /** Presses [text] on the payment tab; gives the intent the tab starts. */
    private fun fromPaymentTab(text: Int): Intent {
        val tab = Robolectric.buildActivity(TabActivity::class.java).setup().get()
        tab.findViewById<View>(R.id.bottomBarItemPayments).performClick()
        tab.window.decorView.click(tab.getString(text))
        return shadowOf(tab).nextStartedActivity
    }

    @Before
    fun login() {
        TestBank.restartLoggedIn(server)
    }

    @After
    fun stop() = TestBank.stopApp()

    @Test
    fun j29TransferBetweenOwnAccounts() {
        val intent = fromPaymentTab(R.string.add_new_transfer)
        val form = Robolectric.buildActivity(TransferAssignmentActivity::class.java, intent).setup().get()
        val binding = form.window.decorView.binding<TransferAssignmentBinding>()
        // From the salary account to the savings account, each picked from the form's account list.
        fun pick(label: View, id: String) {
            ShadowAlertDialog.reset()
            val dialog = await { label.tap(); ShadowAlertDialog.getLatestAlertDialog() } // once the accounts are loaded
            shadowOf(dialog).clickOnItem((0 until dialog.listView.count).first { (dialog.listView.adapter.getItem(it) as AccountNumber).id == id })
            idle()
        }
        pick(binding.transferLabel, "1001")
        pick(binding.typeLabel, "1002")
        assertEquals("Sparkonto", binding.typeLabel.text.toString())
        binding.nameLabel.text = "150"
        val savings = server.bank().available("1002")
        binding.confirmButton.performClick()
        await { form.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        assertEquals(savings + 150, server.bank().available("1002"), 0.001)
    }

    /** Opens the screen [intent] names and waits until it shows every one of [expected]. */
    private fun <T : Activity> open(type: Class<T>, intent: Intent, vararg expected: String): T {
        assertEquals(type.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        try { await { screen.window.decorView.texts().takeIf { shown -> expected.all { it in shown } } } }
        catch (e: AssertionError) { throw AssertionError("${type.simpleName} shows ${screen.window.decorView.texts()}") }
        return screen
    }

    @Test
    fun j23UpcomingEvents() {
        val tab = Robolectric.buildActivity(TabActivity::class.java, Intent(RuntimeEnvironment.getApplication(), TabActivity::class.java)
            .putExtra("NAVIGATE_TO", SavingsAction.EventsAction)).setup().get()
        open(EventsActivity::class.java, shadowOf(tab).nextStartedActivity, "Streamingtjänst", "Arbetsgivaren AB")
    }

    @Test
    fun j40EInvoiceList() {
        open(MelmeVikListActivity::class.java, fromPaymentTab(R.string.electronic_invoices), "Elbolaget AB", "Tidningsförlaget AB")
    }

    companion object {
        private lateinit var server: BankServer

        @BeforeClass @JvmStatic
        fun start() {
            server = BankServer.start(0)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }
}
