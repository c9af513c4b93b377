package se.velvivio

import android.app.Activity
import android.content.Intent
import app.accountsettings.TestBank
import app.analytics.ProvidersRunner
import com.google.android.material.bottomnavigation.BottomNavigationView
import launch.LaunchIntentFactory
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.velvivio.ui.funds.FundDepotOverviewActivity
import se.velvivio.ui.funds.FundDepotsActivity
import se.velvivio.ui.funds.FundListActivity
import se.velvivio.ui.launch.LaunchDestination
import se.velvivio.ui.loyalty.LoyaltyBonusActivity
import se.velvivio.ui.swish.SwishSettingsActivity

/** The savings, loan and insurance tabs and the fund, depot, Swish and loyalty screens after a login. */
@RunWith(ProvidersRunner::class)
@Config(qualifiers = "h1600dp")
class SavingsScreensTest : ScreenTest() {
    /** Logs the app's own repository in, opens [intent] and waits until the screen shows [expected]. */
    private fun <T : Activity> open(type: Class<T>, intent: Intent, vararg expected: String, login: Boolean = true, then: (T) -> Unit = {}): T {
        if (login) {
        // This is skipped for a screen reached from one already open, so the app is not restarted
        // under it.
        TestBank.restartLoggedIn(server)
        }
        // The hook runs before the wait, so the wait sees any tab switch the hook makes.
        return Robolectric.buildActivity(type, intent).setup().get().also(then).shows(*expected)
    }

    private fun tab(item: Int, vararg expected: String) =
        open(TabActivity::class.java, LaunchIntentFactory.createIntent(context, LaunchDestination.Home)!!, *expected) {
            it.findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId = item
        }

    @Test fun savingsTab() { tab(R.id.bottomBarItemSavings, "Sparkonto", "Resa till Rom", "Investeringssparkonto") }

    @Test fun loansTab() { tab(R.id.bottomBarItemLoans, "Privatlån", "85 000 kr", "1 840 000 kr") }

    @Test fun insurancesTab() { tab(R.id.bottomBarItemInsurances, "Hemförsäkring", "Bilförsäkring") }

    @Test fun fundListFromTheSavingsTab() {
        val tab = tab(R.id.bottomBarItemSavings, "See our funds")
        touch(tab.window.decorView.find("See our funds")!!)
        // Login is false because the tab has just logged the app in.
        open(FundListActivity::class.java, shadowOf(tab).nextStartedActivity, "Globalfonden", "Räntefonden", login = false)
    }

    @Test fun oneDepotOpensItsOverview() {
        val depots = open(FundDepotsActivity::class.java, Intent(context, FundDepotsActivity::class.java))
        // The depot list starts the overview without a touch, so the test waits for its next
        // started screen.
        val next = await { shadowOf(depots).nextStartedActivity }
        val overview = open(FundDepotOverviewActivity::class.java, next, "Investeringssparkonto", "Globalfonden", login = false)
        overview.click(R.string.monthly_savings)
        // This open takes only an intent, so it logs nothing in and checks no screen type.
        open(started(overview), "Globalfonden")
    }

    @Test fun swishSettings() {
        open(SwishSettingsActivity::class.java, Intent(context, SwishSettingsActivity::class.java).putExtra("id", "S1"), "Lönekonto", "Anna Lind")
    }

    @Test fun loyaltyBonus() { open(LoyaltyBonusActivity::class.java, Intent(context, LoyaltyBonusActivity::class.java), "Butik", "2750 p") }
}
