/*
 * Exercises the settings, profile, consent, quick-balance, about and security screens reached from
 * TabActivity's menu. Most tests start with fromMenu, which restarts the bank logged in, builds
 * TabActivity, taps a menu item and opens the started screen once it shows the expected texts.
 * From there the next helper taps a row and opens the following screen, and so on along the chain.
 * Results are checked in the server state through state(path), or in the AppSettings instance
 * taken from Koin. The press helper first advances the main looper by one second, so presses are
 * spaced past the app's click throttle.
 */
package se.velvivio

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ListView
import app.accountsettings.TestBank
import app.analytics.ProvidersRunner
import app.prefs.AppSettings
import app.prefs.AppSettings.SettingKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.velvivio.ui.view.ICAChallengeCodeView
import se.velvivio.ui.view.ICAEditableLabelTextView
import stub.bank.Bank
import java.time.Duration
import java.util.Calendar
import se.velvivio.ui.cytator.identification.IdentifyCytaTorActivity
import se.velvivio.ui.customerinfo.CustomerInfoActivity

/** Settings, profile and security screens, reached from TabActivity's menu after a login. */
@RunWith(ProvidersRunner::class)
@Config(qualifiers = "h2400dp")
class SettingsScreensTest : ScreenTest() {
    /**
     * Reads the node at a JSON Pointer path, such as "/customer/Email", from the server's current
     * state.
     */
    private fun state(path: String) = server.bank().state().at(path)

    /** Logs in, opens TabActivity and starts the screen its menu item [item] opens. */
    private fun fromMenu(item: Int, vararg expected: String): Activity {
        // Each fromMenu call restarts the bank logged in, so every test using it starts from the
        // same server state.
        TestBank.restartLoggedIn(server)
        val tab = Robolectric.buildActivity(TabActivity::class.java, Intent(RuntimeEnvironment.getApplication(), TabActivity::class.java)).setup().get()
        // The looper is idled before the menu tap so the tab's startup work has finished.
        idle()
        shadowOf(tab).clickMenuItem(item)
        // nextStartedActivity also removes the intent from the queue, so a later call sees only
        // newer starts.
        return open(shadowOf(tab).nextStartedActivity, *expected)
    }

    /** Clicks the row showing [text] and opens the screen it starts. */
    private fun next(activity: Activity, text: String, vararg expected: String) = activity.click(text).let { se.velvivio.next(activity, *expected) }

    /** Touches the view [id] once the clock has passed the app's click throttle. */
    private fun press(activity: Activity, id: Int) {
        // Virtual time moves one second before every press, which keeps two quick presses from
        // falling inside the throttle window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(activity.findViewById(id))
    }

    /** Touches the switch or checkbox [id] of the row showing [text] (the row takes the tap). */
    private fun toggle(activity: Activity, text: String, id: Int) =
        touch(generateSequence(await { activity.window.decorView.find(text) }) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(id) })

    /** Picks [item] in the select row whose hint is [hint]. */
    private fun select(activity: Activity, hint: String, item: String) {
        // The select row is found by its hint; a null hint never matches, and tapping the row
        // opens the choice list that pick uses.
        await { activity.window.decorView.first(EditText::class.java) { it.hint?.toString() == hint } }.performClick()
        pick(item)
    }

    private fun label(activity: Activity, id: Int) = activity.findViewById<ICAEditableLabelTextView>(id)

    /**
     * A field is found by its current value, so old must match exactly what the server filled in,
     * for example "32000".
     */
    private fun type(activity: Activity, old: String, new: String) =
        await { activity.window.decorView.first(EditText::class.java) { it.text.toString() == old } }.setText(new)

    private fun settings() = fromMenu(R.id.settings, "Settings shake to logout", "About")
    private fun security() = fromMenu(R.id.security_solutions, "Personal security device")
    /**
     * The getter fetches AppSettings from Koin on each access rather than holding a reference.
     */
    private val appSettings get() = GlobalContext.get().koin.get<AppSettings>()

    @Test fun shakeToLogoutAndAmountShown() {
        val settings = settings()
        toggle(settings, "Settings shake to logout", R.id.activate_switch)
        // The setting is checked straight after the tap, without any wait.
        assertTrue(appSettings.getBoolean(SettingKey.SHAKE_TO_LOGOUT, false))
        settings.click("Available amount")
        pick("Current amount")
        settings.shows("Current amount")
    }

    @Test fun pushChoiceSavedOnTheServer() {
        // The messaging service gets a token before the settings screen opens.
        Robolectric.setupService(ICABankMessagingService::class.java).onNewToken("fcm-token-1")
        val settings = settings()
        settings.click("Nytt säkert meddelande")
        // The choice tapped is expected to set Subscribing on the server's third message type, at
        // index 2.
        await { state("/push/MessageTypes/2/Subscribing").asBoolean().takeIf { it } }
    }

    @Test fun personalInfoUpdated() {
        val info = next(settings(), "My info", "Customer info salary")
        // The old values typed over come from the server's customer data, which makes these lines
        // fail if that data changes.
        type(info, "32000", "35000")
        type(info, "anna.lind@example.com", "anna@ny.example")
        select(info, "Customer info pep role", "Riksdagsledamot")
        select(info, "Customer info pep role information pick one", "Ja, en familjemedlem")
        touch(info.findViewById(R.id.acceptCondition))
        info.click("Save")
        await { state("/customer/Email").asText().takeIf { it == "anna@ny.example" } }
        // the answers go in a second request, just after the email's
        await("kdk answers") { listOf("MonthlyGrossIncomeSEK", "PoliticallyExposedRoleMDCode", "WhoIsPoliticallyExposedMDCode").map { state("/kdk/$it").asInt() }.takeIf { it == listOf(35000, 2, 2) } }
    }

    @Test fun infoSavedAfterAPauseClosesTheScreen() {
        TestBank.restartLoggedIn(server)
        // The screen goes through pause and resume before it must show the salary field.
        val info = Robolectric.buildActivity(CustomerInfoActivity::class.java, Intent(context, CustomerInfoActivity::class.java))
            .setup().pause().resume().get().shows("Customer info salary")
        select(info, "Customer info pep role", "Riksdagsledamot")
        select(info, "Customer info pep role information pick one", "Ja, en familjemedlem")
        touch(info.findViewById(R.id.acceptCondition))
        info.click("Save")
        // Each round advances two seconds of looper time and then yields a value only once the
        // activity is finishing.
        await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); info.isFinishing.takeIf { it } } // the saved message closes it
    }

    @Test fun productQuestionsAnswered() {
        // The screen must show the question and its current answer "Pension" before that answer is
        // changed.
        val kdk = next(settings(), "Product kdk saving", "Varför sparar du i fonder?", "Pension")
        kdk.click("Pension")
        pick("Buffert")
        touch(kdk.findViewById(R.id.acceptCondition))
        // Save goes through press, so the throttle delay comes before it.
        press(kdk, R.id.save)
        // The change is seen as the second answer of the first question turning selected on the
        // server.
        await { state("/productKdk/group/0/questions/0/answers/1/selected").asBoolean().takeIf { it } }
    }

    @Test fun marketingChoiceSaved() {
        val offers = next(settings(), "Personal offers", "Personal offers bank", "Personal offers phone")
        toggle(offers, "Personal offers phone", R.id.activateSwitch)
        // Switching the phone row on sets telemarketing for the bank group on the server.
        await { state("/marketingChoices/Bank/IsTelemarketingOk").asBoolean().takeIf { it } }
        toggle(offers, "Personal offers insurance", R.id.selectionCheckBox) // the insurance group's channels all on
        await { state("/marketingChoices/InsuranceCompany/IsTelemarketingOk").asBoolean().takeIf { it } }
    }

    @Test fun consentSaved() {
        val consent = next(settings(), "Settings consent", "Consent advertising")
        toggle(consent, "Consent advertising", R.id.activateSwitch)
        press(consent, R.id.save)
        // Both checks run directly after the save, with no wait.
        assertTrue(appSettings.getBoolean(SettingKey.CONSENT_ADVERTISING, false))
        assertTrue(consent.isFinishing)
    }

    @Test fun quickBalanceSetUp() {
        // Quick functions open a list first, and activating them is a further screen.
        val quick = next(settings(), "Quick function", "View quick account settings activate")
        val activate = next(quick, "View quick account settings activate")
        activate.click("View quick account settings balance empty")
        pick("Balance")
        activate.click("View quick account settings to account empty")
        pick("Sparkonto")
        press(activate, R.id.activate)
        // get("quick") reads the field directly, and path does not throw when an element has no
        // ToAccountId field.
        await { server.bank().state().get("quick").find { it.path("ToAccountId").asText() == "1002" } }
    }

    @Test fun aboutAndLicences() {
        val about = next(settings(), "About", "Version", "Licenser")
        // The predicate { true } takes the first ListView found in the screen.
        val list = about.window.decorView.first(ListView::class.java) { true }!!
        // Seven taps on the version row, as a user may try, leave the screen open.
        val version = (0 until list.childCount).first { list.getChildAt(it).texts().contains("Version") }
        // performItemClick needs the adapter position, which is the child index plus
        // firstVisiblePosition; for example, child 1 with firstVisiblePosition 2 is position 3.
        repeat(7) { list.performItemClick(list.getChildAt(version), version + list.firstVisiblePosition, 0) }
        // Rows are found again after the taps, so the index matches the list as it now stands.
        val row = (0 until list.childCount).first { list.getChildAt(it).texts().contains("Licenser") }
        list.performItemClick(list.getChildAt(row), row + list.firstVisiblePosition, 0)
        open(shadowOf(about).nextStartedActivity, "Licenser för programvara")
    }

    @Test fun securitySolutionsHub() {
        security().shows("Mobile bank id", "Mobile bank id deactivate title", "About", "Handle password your password")
    }

    @Test fun mobileBankIdAppliedForActivatedAndManaged() {
        val hub = security()
        // The cast lets the test call onIdentificationResult directly instead of going through a
        // real ID scan.
        val identify = next(hub, "Mobile bank id", "Mobile bank id identification title") as IdentifyCytaTorActivity
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The authorization-type select is the first EditText inside its own view.
        identify.findViewById<View>(R.id.identify_mobile_bank_id_authorization_type_view).first(EditText::class.java) { true }!!.performClick()
        pick("Pass")
        label(identify, R.id.identify_mobile_bank_id_reference_number_view).text = "AB1234567"
        // The second argument is two years past the current year.
        identify.onIdentificationResult(0, Calendar.getInstance().get(Calendar.YEAR) + 2, 0, 15)
        label(identify, R.id.identify_mobile_bank_id_email_input).text = "anna.lind@example.com"
        label(identify, R.id.identify_mobile_bank_id_mobile_phone_input).text = "0701234567"
        press(identify, R.id.identify_mobile_bank_id_authorize_button)
        open(await { shadowOf(identify).nextStartedActivity }, "Mobile bank id application state awaiting origin id text")
        // The verification code comes by letter; then the card reader signs.
        val verify = next(hub, "Mobile bank id", "Mobile bank id verification title")
        // The verification code is computed with Bank.responseFor from the ApplicationId that the
        // server just stored.
        label(verify, R.id.verification_code_view).text = Bank.responseFor(state("/bankId/application/ApplicationId").asText())
        press(verify, R.id.verification_button)
        val sign = open(await { shadowOf(verify).nextStartedActivity })
        // The challenge is read with its spaces removed and awaited until it is not empty, then
        // answered through Bank.responseFor.
        val challenge = await { sign.findViewById<ICAChallengeCodeView>(R.id.challenge_code_view).text?.toString()?.replace(" ", "")?.takeIf { it.isNotEmpty() } }
        label(sign, R.id.response_code_view).text = Bank.responseFor(challenge)
        sign.findViewById<CompoundButton>(R.id.accept_bank_id_terms_checkbox).isChecked = true
        press(sign, R.id.sign_button)
        val receipt = open(await { shadowOf(sign).nextStartedActivity }, "Mobile bank id receipt title")
        // A successful signing leaves the application state ApplicationSuccessful on the server.
        assertEquals("ApplicationSuccessful", state("/bankId/application/ApplicationState").asText())
        // The activation code is fetched in the BankID app: its link is just sent.
        press(receipt, R.id.mobile_bank_id_get_activation_code_button)
        // The activation button opens a bankid.example enrol link instead of a screen of the app.
        assertTrue(await { shadowOf(receipt).nextStartedActivity }.dataString!!.startsWith("https://bankid.example/enrol/"))
        next(hub, "Mobile bank id", "Mobile bank id application state title")
        next(hub, "About")
        // Deactivation reuses the hub opened at the start, and the button sends a bankid.example
        // admin link.
        val deactivate = next(hub, "Mobile bank id deactivate title", "Mobile bank id deactivate title")
        press(deactivate, R.id.mobile_bank_id_deactivate_button)
        assertTrue(await { shadowOf(deactivate).nextStartedActivity }.dataString!!.startsWith("https://bankid.example/admin"))
    }

    @Test fun deviceBlocked() {
        // The device list must show PD-1001 before it is tapped.
        val devices = next(security(), "Personal security device", "PD-1001")
        devices.click("PD-1001")
        devices.click("Block personal device")
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Blocking marks the first device as Detained on the server once the dialog is confirmed.
        await { state("/devices/0/Detained").asBoolean().takeIf { it } }
    }

    @Test fun fourDigitCodeUnlocked() {
        val code = next(security(), "Handle password your password", "Handle password unlock password")
        code.click("Handle password unlock password")
        code.shows("1234")
        // The server's Locked flag is read right after the code shows and must be false.
        assertEquals(false, state("/password/Locked").asBoolean())
    }
}
