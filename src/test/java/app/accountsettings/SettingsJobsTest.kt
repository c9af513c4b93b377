/*
 * Checks the personal-offer choices and the quick functions screens against a BankServer started
 * once for the class, each test logging in afresh through TestBank. TestBank's schedulers run work
 * at once on the calling thread, so each view model call has already updated its LiveData when it
 * returns. Each LiveData is observed forever to keep it active, and its latest value is copied
 * into a local the assertions read. Results are checked both in the emitted state and in the
 * server's JSON state.
 */
package app.accountsettings

import app.prefs.SessionPreferences
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.velvivio.ui.settings.MarketingChannel
import se.velvivio.ui.settings.ProductType
import se.velvivio.ui.settings.QuickSettingsKind
import se.velvivio.ui.settings.QuickSettingsMode
import se.velvivio.ui.settings.QuickSettingsTarget
import stub.bank.BankServer

/** Personal offers and quick balance (shown, chosen, deactivated), through their view models after a login. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsJobsTest {

    @Test
    fun marketingChoicesComeFromTheBankAndAreSavedThere() {
        // Login returns the repository already signed in, so loadChoices can call the bank
        // straight away.
        val viewModel = MarketingChoicesViewModel(TestBank.login(server), TestBank.schedulers)
        var groups = emptyList<MarketingChoicesGroup>()
        // The observer keeps the LiveData active and copies each new list into groups, which the
        // assertions below read.
        viewModel.viewState.observeForever { groups = it.groups }
        viewModel.loadChoices()
        // The Bank group's channels start as on, on, off in the server's data, and the Insurance
        // group starts unchecked.
        val bank = groups.first { it.group == ProductType.Bank }
        assertEquals(listOf(true, true, false), bank.items.map { it.checked })
        assertFalse(groups.first { it.group == ProductType.Insurance }.checked)

        // A single channel toggle is written to the server at once; the JSON pointer reads the
        // saved flag back.
        viewModel.toggleChannel(ProductType.Bank, MarketingChannel.Telemarketing)
        assertTrue(server.bank().state().at("/marketingChoices/Bank/IsTelemarketingOk").asBoolean())
        // A section with any channel on turns all of them off.
        viewModel.toggleSection(ProductType.Bank)
        assertFalse(server.bank().state().at("/marketingChoices/Bank/IsElectronicMarketingOk").asBoolean())
        // After the section toggle, the group's own checked flag follows its channels and is off
        // too.
        assertFalse(groups.first { it.group == ProductType.Bank }.checked)
    }

    @Test
    fun quickBalanceShowsItsAccountAndIsDeactivated() {
        // A stored session id makes the view model treat a quick function as set up on this
        // device; the next test resets it to get the other case.
        val session = SessionPreferences(TestBank.context).apply { setSessionId("QA1") }
        val viewModel = QuickSettingsViewModel(TestBank.login(server), session, TestBank.schedulers)
        var cards = emptyList<SettingsItem>()
        viewModel.settingsList.observeForever { cards = it.settingsGroup }
        viewModel.loadQuickAccountSettings()
        // The QuickBalance card lists exactly one setting, the account the server's quick entry
        // points at.
        assertEquals("Kortkonto", cards.first { it.name == "card-QuickBalance" }.settings!!.single().value)

        viewModel.deactivateQuickFunction(QuickSettingsKind.QuickBalance)
        // Deactivation empties the server's quick list, clears the local session id to an empty
        // string, and leaves the card with no settings.
        assertEquals(0, server.bank().state().get("quick").size())
        assertEquals("", session.sessionId)
        assertTrue(cards.first { it.name == "card-QuickBalance" }.settings == null)
    }

    @Test
    fun withoutAStoredQuickAccountTheCardsOfferActivation() {
        // After reset there is no session id, so the card's labels are a null first entry and the
        // activate string.
        val session = SessionPreferences(TestBank.context).apply { reset() }
        val viewModel = QuickSettingsViewModel(TestBank.login(server), session, TestBank.schedulers)
        var cards = emptyList<SettingsItem>()
        viewModel.settingsList.observeForever { cards = it.settingsGroup }
        viewModel.loadQuickAccountSettings()
        val balance = cards.first { it.name == "card-QuickBalance" }
        assertEquals(null to se.velvivio.R.string.view_quick_account_settings_activate, balance.labels)
    }

    @Test
    fun quickBalanceIsSetUpOnTheChosenAccount() {
        val bank = TestBank.login(server)
        val session = SessionPreferences(TestBank.context).apply { reset() }
        // Uses the same preferences file name as TestBank, so it reads and writes the same stored
        // values as the rest of the app.
        val settings = app.prefs.LocalAppSettings(app.flow.SharedPreferencesStore("velvivio_prefs", TestBank.context)) { "198503151238" }
        val viewModel = QuickAccountViewModel(bank, TestBank.schedulers, session, app.flow.BankIdSigningController(bank, TestBank.schedulers),
            settings, app.navigation.AnalyticsTracker(emptyList()))
        val saved = mutableListOf<Boolean>()
        // Every save result is collected in order, so a missing or repeated emission fails the
        // equality below.
        viewModel.getSaveSuccess().observeForever { saved += it }
        // The view state is observed only to keep it active while the steps below run.
        viewModel.getViewState().observeForever {}
        viewModel.loadQuickAccount(QuickSettingsMode.QuickBalance)
        // Picks the second balance account, then loads the destination accounts and picks the
        // first.
        viewModel.onItemClicked(1, QuickSettingsTarget.Balance)
        viewModel.loadItems(QuickSettingsTarget.ToAccount)
        viewModel.onItemClicked(0, QuickSettingsTarget.ToAccount)
        viewModel.saveChanges()
        assertEquals(listOf(true), saved)
        // The newest server entry carries the session id the view model stored locally, and
        // BalanceOnly is true because the mode was QuickBalance.
        val quick = server.bank().state()["quick"].last()
        assertEquals(listOf(session.sessionId, "true"), listOf(quick["QuickAccountSessionId"].asText(), quick["BalanceOnly"].asText()))
        // A successful save also hides the quick function promo.
        assertTrue(settings.getBoolean(app.prefs.AppSettings.SettingKey.HIDE_QUICK_FUNCTION_PROMO, false))
    }

    /**
     * Port 0 lets the system pick a free port; one server serves every test in the class and is
     * stopped after the last one.
     */
    companion object {
        private lateinit var server: BankServer

        @BeforeClass @JvmStatic
        fun start() {
            server = BankServer.start(0)
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }
}
