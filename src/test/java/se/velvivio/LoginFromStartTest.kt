/*
 * Walks one first start of the app under Robolectric: each intent the launcher starts is caught
 * through the shadows, opened as its activity, and that activity's result is handed back before
 * the next intent is awaited. Bank and preference state is set before the app's graph restarts, so
 * the restart picks it up. The onboarding pages are found among resumed fragments by advancing the
 * main looper in 100 ms steps. Server state is read back to check that the consent and the KYC
 * answers were stored.
 */
package se.velvivio

import app.accountsettings.TestBank
import android.app.Activity
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ProvidersRunner
import app.customerinfo.ProductGroupFragment
import app.kdk.update.ProductInfoFragment
import app.prefs.AppSettings
import app.prefs.AppSettings.SettingKey
import app.prefs.CustomerPreferences
import consent.ConsentEditFragment
import consent.ConsentFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import se.velvivio.ui.customerinfo.CustomerInfoFragment
import se.velvivio.ui.login.LoginActivity
import se.velvivio.ui.login.news.AppNewsActivity
import se.velvivio.ui.onboarding.OnboardingActivity
import java.time.Duration

/** From the launcher through news, a Mobile BankID login (remembered personal number), the consent and the KYC update the bank asks for to the tabs. */
@RunWith(ProvidersRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginFromStartTest : ScreenTest() {
    @Test
    fun aBankIdLoginFromTheStartReachesTheAccounts() {
        // Both preferences are written before the restart below, so the restarted graph starts
        // with the customer id saved.
        CustomerPreferences(context).apply { saveCustomerIdSetting = true; customerId = server.bank().customerId() }
        server.bank().requireKdkUpdate()
        TestBank.restartApp(server) // the app's graph starts again with the setting, as after changing it in the test settings and restarting
        // Registered with the shadow package manager before any activity starts, so a lookup of
        // that package name from the app finds it installed.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.bankid.bus" })
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val newsIntent = await("news") { shadowOf(launcher).nextStartedActivityForResult?.intent }
        val news = open(AppNewsActivity::class.java, newsIntent)
        // Handing the news screen's result back is what moves the launcher on to start login;
        // without it the next await would time out.
        shadowOf(launcher).receiveResult(newsIntent, shadowOf(news).resultCode, null)
        val loginIntent = await("login") { shadowOf(launcher).nextStartedActivityForResult?.intent }
        val login = open(LoginActivity::class.java, loginIntent)
        login.findViewById<View>(R.id.login).performClick()
        val bankId = await("BankID intent") { shadowOf(login).nextStartedActivityForResult }
        assertTrue(bankId.intent.data.toString().startsWith("https://app.bankid.com/?autostarttoken="))
        // RESULT_OK for the external intent lets the login screen go on, and the test waits until
        // it is finishing instead of assuming it finished at once.
        shadowOf(login).receiveResult(bankId.intent, Activity.RESULT_OK, null)
        await("login finished") { login.isFinishing.takeIf { it } }
        shadowOf(launcher).receiveResult(loginIntent, shadowOf(login).resultCode, null)
        // The launcher now starts its next screen without asking for a result, so
        // nextStartedActivity is read here rather than the for-result variant.
        var next = await("next screen") { shadowOf(launcher).nextStartedActivity }
        // The first start asks for consent and the bank for a KYC update: the onboarding opens on the consent page, then
        // the KYC intro, its form and the product questions; the message each saved page shows closes itself.
        val kyc = open(OnboardingActivity::class.java, next)
        // Takes top-level fragments plus one level of child fragments and keeps only resumed ones,
        // so a page counts only while it is on screen.
        fun shown() = kyc.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filter { it.isResumed }
        // Each poll first advances the main looper 100 ms so fragment transactions and delayed
        // work run, then gives the page's view, or null to keep waiting.
        fun <F : Fragment> page(type: Class<F>) = await(type.simpleName) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shown().firstOrNull { type.isInstance(it) }?.view }
        val consent = page(ConsentFragment::class.java)
        await("consent page on screen") { consent.takeIf { it.isShown && it.width > 0 && it.height > 0 } }
        touch(consent.findViewById(R.id.edit))
        // The consent edit: touching a consent's switch is taken by its row, and saving stores it as on.
        val edit = page(ConsentEditFragment::class.java)
        // Walks up from the label through its parents and touches the activateSwitch of the first
        // ancestor that has one.
        touch(generateSequence(await("functionality") { edit.find("Consent functionality") }) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(R.id.activateSwitch) })
        touch(edit.findViewById(R.id.save))
        assertTrue(GlobalContext.get().koin.get<AppSettings>().getBoolean(SettingKey.CONSENT_FUNCTIONALITY, false))
        assertTrue(shown().none { it is CustomerInfoFragment }) // consent comes before the KYC form
        touch(page(ProductInfoFragment::class.java).findViewById(R.id.next_button))
        val form = page(CustomerInfoFragment::class.java)
        val rows = form.first(RecyclerView::class.java)!!
        fun select(hint: String, item: String) {
            // When no EditText has that hint yet, the list scrolls down by its own height and null
            // makes await try again, so rows laid out further down are reached.
            await(hint) { form.first(EditText::class.java) { it.hint?.toString() == hint } ?: null.also { rows.scrollBy(0, rows.height) } }.performClick()
            pick(item)
        }
        await("salary") { form.first(EditText::class.java) { it.text.toString() == "32000" } }.setText("41000")
        select("Customer info pep role", "Riksdagsledamot")
        select("Customer info pep role information pick one", "Nej")
        touch(form.findViewById(R.id.acceptCondition))
        touch(form.findViewById(R.id.save))
        // Polls the server's KYC data until the income is 41000 and MustUpdateKdk is false, so the
        // save has reached the server before the next page is awaited.
        await("KYC answers") { server.bank().state().at("/kdk").takeIf { it["MonthlyGrossIncomeSEK"].asInt() == 41000 && !it["MustUpdateKdk"].asBoolean() } }
        val questions = page(ProductGroupFragment::class.java)
        touch(questions.findViewById(R.id.acceptCondition))
        touch(questions.findViewById(R.id.save))
        await("KYC finished") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); kyc.isFinishing.takeIf { it } }
        shadowOf(launcher).receiveResult(next, shadowOf(kyc).resultCode, null)
        next = await("tabs") { shadowOf(launcher).nextStartedActivity }
        val tabs = open(TabActivity::class.java, next)
        val name = server.bank().account("1001").get("Name").asText()
        val list = tabs.findViewById<RecyclerView>(R.id.recyclerView)
        val seen = mutableSetOf<String>()
        // The texts of the rows on screen go into a set before each scroll, so the name is still
        // found after it has scrolled out of view.
        await("account $name") { seen.addAll(list.texts().split("|")); list.scrollBy(0, list.height); (name in seen).takeIf { it } } // scrolls down the first tab
    }
}
