package se.velvivio

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import app.accountsettings.TestBank
import app.analytics.ProvidersRunner
import app.prefs.AppSettings
import app.prefs.AppSettings.SettingKey
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import se.velvivio.ui.view.ICAChallengeCodeView
import se.velvivio.ui.view.ICAEditableLabelTextView
import stub.bank.Bank
import java.time.Duration
import java.util.Calendar
import se.velvivio.ui.cytator.identification.IdentifyCytaTorActivity
import stub.bank.BankServer

/** Settings, profile and security screens (J79-J90), reached from TabActivity's menu after a login. */
@RunWith(ProvidersRunner::class)
@Config(qualifiers = "h2400dp")
class SettingsScreensTest {
    companion object {
        lateinit var server: BankServer
        @BeforeClass @JvmStatic fun start() { server = BankServer.start(0) }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @After fun end() = TestBank.stopApp()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private var current: Activity? = null

    private fun <T> await(value: () -> T?): T {
        repeat(150) { idle(); value()?.let { return it }; Thread.sleep(30) }
        throw AssertionError("not there: " + current?.let { texts(it.window.decorView) } + " dialogs: " +
            ShadowDialog.getShownDialogs().joinToString { texts(it.window!!.decorView) })
    }

    private fun state(path: String) = server.bank().state().at(path)

    private fun texts(view: View): String = when (view) {
        is TextView -> view.text.toString() + "\n"
        is ViewGroup -> (0 until view.childCount).joinToString("") { texts(view.getChildAt(it)) }
        else -> ""
    }

    private fun <V : View> find(view: View, type: Class<V>, test: (V) -> Boolean): V? = if (type.isInstance(view) && test(type.cast(view))) type.cast(view)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type, test) } }

    private fun find(activity: Activity, text: String) = await { find(activity.window.decorView, TextView::class.java) { it.text.toString() == text } }

    /** Waits until [activity] shows all of [expected]. */
    private fun <T : Activity> shows(activity: T, vararg expected: String): T {
        current = activity
        return await { activity.takeIf { texts(it.window.decorView).let { shown -> expected.all(shown::contains) } } }
    }

    /** Starts the activity [intent] names, as the app started it, and waits for [expected]. */
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent, vararg expected: String): Activity =
        shows(Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get(), *expected)

    /** Logs in, opens TabActivity and starts the screen its menu item [item] opens. */
    private fun fromMenu(item: Int, vararg expected: String): Activity {
        TestBank.restartLoggedIn(server)
        val tab = Robolectric.buildActivity(TabActivity::class.java, Intent(RuntimeEnvironment.getApplication(), TabActivity::class.java)).setup().get()
        idle()
        shadowOf(tab).clickMenuItem(item)
        return open(shadowOf(tab).nextStartedActivity, *expected)
    }

    /** Clicks the row or button showing [text]. */
    private fun click(activity: Activity, text: String) {
        var row: View = find(activity, text)
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        idle()
    }

    /** Clicks the row showing [text] and opens the screen it starts. */
    private fun next(activity: Activity, text: String, vararg expected: String): Activity {
        click(activity, text)
        return open(await { shadowOf(activity).nextStartedActivity }, *expected)
    }

    private fun dialog() = await { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }

    private fun pick(item: String) = dialog().let { d ->
        val items = shadowOf(d).items.map { it.toString() }
        shadowOf(d).clickOnItem(items.indexOfFirst { it.startsWith(item) }.takeIf { it >= 0 } ?: throw AssertionError("$item not in $items"))
        idle()
    }

    /** Clicks the view [id] once the clock has passed the app's click throttle. */
    private fun press(activity: Activity, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /** Picks [item] in the select row whose hint is [hint]. */
    private fun select(activity: Activity, hint: String, item: String) {
        await { find(activity.window.decorView, EditText::class.java) { it.hint?.toString() == hint } }.performClick()
        pick(item)
    }

    private fun label(activity: Activity, id: Int) = activity.findViewById<ICAEditableLabelTextView>(id)

    private fun type(activity: Activity, old: String, new: String) =
        await { find(activity.window.decorView, EditText::class.java) { it.text.toString() == old } }.setText(new)

    private fun settings() = fromMenu(R.id.settings, "Settings shake to logout", "About")
    private fun security() = fromMenu(R.id.security_solutions, "Personal security device")
    private val appSettings get() = GlobalContext.get().koin.get<AppSettings>()

    @Test fun j79ShakeToLogoutAndAmountShown() {
        val settings = settings()
        click(settings, "Settings shake to logout")
        assertTrue(appSettings.getBoolean(SettingKey.SHAKE_TO_LOGOUT, false))
        click(settings, "Available amount")
        pick("Current amount")
        shows(settings, "Current amount")
    }

    @Test fun j80PushChoiceSavedOnTheServer() {
        Robolectric.setupService(ICABankMessagingService::class.java).onNewToken("fcm-token-1")
        val settings = settings()
        click(settings, "Nytt säkert meddelande")
        await { state("/push/MessageTypes/2/Subscribing").asBoolean().takeIf { it } }
    }

    @Test fun j81PersonalInfoUpdated() {
        val info = next(settings(), "My info", "Customer info salary")
        type(info, "32000", "35000")
        type(info, "anna.lind@example.com", "anna@ny.example")
        select(info, "Customer info pep role", "Riksdagsledamot")
        select(info, "Customer info pep role information pick one", "Ja, en familjemedlem")
        info.findViewById<CompoundButton>(R.id.acceptCondition).performClick()
        click(info, "Save")
        await { state("/customer/Email").asText().takeIf { it == "anna@ny.example" } }
        assertEquals(listOf(35000, 2, 2), listOf("MonthlyGrossIncomeSEK", "PoliticallyExposedRoleMDCode", "WhoIsPoliticallyExposedMDCode").map { state("/kdk/$it").asInt() })
    }

    @Test fun j82ProductQuestionsAnswered() {
        val kdk = next(settings(), "Product kdk saving", "Varför sparar du i fonder?", "Pension")
        click(kdk, "Pension")
        pick("Buffert")
        kdk.findViewById<CompoundButton>(R.id.acceptCondition).performClick()
        press(kdk, R.id.save)
        await { state("/productKdk/group/0/questions/0/answers/1/selected").asBoolean().takeIf { it } }
    }

    @Test fun j83MarketingChoiceSaved() {
        val offers = next(settings(), "Personal offers", "Personal offers bank", "Personal offers phone")
        click(offers, "Personal offers phone")
        await { state("/marketingChoices/Bank/IsTelemarketingOk").asBoolean().takeIf { it } }
    }

    @Test fun j84ConsentSaved() {
        val consent = next(settings(), "Settings consent", "Consent advertising")
        click(consent, "Consent advertising")
        press(consent, R.id.save)
        assertTrue(appSettings.getBoolean(SettingKey.CONSENT_ADVERTISING, false))
        assertTrue(consent.isFinishing)
    }

    @Test fun j85QuickBalanceSetUp() {
        val quick = next(settings(), "Quick function", "View quick account settings activate")
        val activate = next(quick, "View quick account settings activate")
        val rows = await { find(activate.window.decorView, androidx.recyclerview.widget.RecyclerView::class.java) { it.childCount > 1 } }
        rows.getChildAt(1).performClick()
        pick("Balance")
        rows.getChildAt(0).performClick()
        pick("Sparkonto")
        press(activate, R.id.activate)
        await { server.bank().state().get("quick").find { it.path("ToAccountId").asText() == "1002" } }
    }

    @Test fun j86AboutAndLicences() {
        val about = next(settings(), "About", "Version", "Licenser")
        val list = find(about.window.decorView, ListView::class.java) { true }!!
        val row = (0 until list.childCount).first { texts(list.getChildAt(it)).contains("Licenser") }
        list.performItemClick(list.getChildAt(row), row + list.firstVisiblePosition, 0)
        open(shadowOf(about).nextStartedActivity, "Licenser för programvara")
    }

    @Test fun j87SecuritySolutionsHub() {
        shows(security(), "Mobile bank id", "Mobile bank id deactivate title", "About", "Handle password your password")
    }

    @Test fun j88MobileBankIdAppliedForActivatedAndManaged() {
        val hub = security()
        val identify = next(hub, "Mobile bank id", "Mobile bank id identification title") as IdentifyCytaTorActivity
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        find(identify.findViewById(R.id.identify_mobile_bank_id_authorization_type_view), EditText::class.java) { true }!!.performClick()
        pick("Pass")
        label(identify, R.id.identify_mobile_bank_id_reference_number_view).text = "AB1234567"
        identify.onIdentificationResult(0, Calendar.getInstance().get(Calendar.YEAR) + 2, 0, 15)
        label(identify, R.id.identify_mobile_bank_id_email_input).text = "anna.lind@example.com"
        label(identify, R.id.identify_mobile_bank_id_mobile_phone_input).text = "0701234567"
        press(identify, R.id.identify_mobile_bank_id_authorize_button)
        open(await { shadowOf(identify).nextStartedActivity }, "Mobile bank id application state awaiting origin id text")
        // The verification code comes by letter; then the card reader signs.
        val verify = next(hub, "Mobile bank id", "Mobile bank id verification title")
        label(verify, R.id.verification_code_view).text = Bank.responseFor(state("/bankId/application/ApplicationId").asText())
        press(verify, R.id.verification_button)
        val sign = open(await { shadowOf(verify).nextStartedActivity })
        val challenge = await { sign.findViewById<ICAChallengeCodeView>(R.id.challenge_code_view).text?.toString()?.replace(" ", "")?.takeIf { it.isNotEmpty() } }
        label(sign, R.id.response_code_view).text = Bank.responseFor(challenge)
        sign.findViewById<CompoundButton>(R.id.accept_bank_id_terms_checkbox).isChecked = true
        press(sign, R.id.sign_button)
        val receipt = open(await { shadowOf(sign).nextStartedActivity }, "Mobile bank id receipt title")
        assertEquals("ApplicationSuccessful", state("/bankId/application/ApplicationState").asText())
        // The activation code is fetched in the BankID app: its link is just sent.
        press(receipt, R.id.mobile_bank_id_get_activation_code_button)
        assertTrue(await { shadowOf(receipt).nextStartedActivity }.dataString!!.startsWith("https://bankid.example/enrol/"))
        next(hub, "Mobile bank id", "Mobile bank id application state title")
        next(hub, "About")
        val deactivate = next(hub, "Mobile bank id deactivate title", "Mobile bank id deactivate title")
        press(deactivate, R.id.mobile_bank_id_deactivate_button)
        assertTrue(await { shadowOf(deactivate).nextStartedActivity }.dataString!!.startsWith("https://bankid.example/admin"))
    }

    @Test fun j89DeviceBlocked() {
        val devices = next(security(), "Personal security device", "PD-1001")
        click(devices, "PD-1001")
        click(devices, "Block personal device")
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { state("/devices/0/Detained").asBoolean().takeIf { it } }
    }

    @Test fun j90FourDigitCodeUnlocked() {
        val code = next(security(), "Handle password your password", "Handle password unlock password")
        click(code, "Handle password unlock password")
        shows(code, "1234")
        assertEquals(false, state("/password/Locked").asBoolean())
    }
}
