/*
 * Runs the login, terms, upgrade and session-monitor view models against one BankServer that the
 * companion starts before the first test and stops after the last, so server changes one test
 * makes are seen by later ones. Each test builds its models on a TestBank repository and reads
 * their LiveData or recorded effects through await, which runs the main looper's queued work and
 * polls until a value is non-null. Preferences that one model writes are read by the next model
 * built in the same test.
 */
package se.velvivio.ui.login

import android.os.Looper
import app.accountsettings.TestBank
import app.common.ResourceStringProvider
import app.flow.BankIdSigningController
import app.flow.DeviceTokenHandler
import app.flow.ElapsedClock
import app.flow.ErrorReporter
import app.flow.OperationResult
import app.login.upgrade.UpgradeLoginViewEffect
import app.news.AppNewsInteractors
import app.service.NewsClient
import app.login.upgrade.UpgradeLoginViewModel
import app.prefs.BasePreferences
import app.prefs.CustomerPreferences
import app.prefs.DevicePreferences
import app.schedulers.DefaultSchedulers
import app.service.BankRepository
import app.terms.AcceptTermsEffect
import app.terms.AcceptTermsViewModel
import io.reactivex.Completable
import login.AuthUiState
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.velvivio.api.domain.LogInType
import se.velvivio.ui.login.logintype.LogInTypeViewModel.InputField
import se.velvivio.ui.login.logintype.LoginTypeViewModel
import se.velvivio.util.activityMonitor.SessionActivityMonitor
import session.monitor.MonitorConfig
import session.monitor.MonitorTime
import session.monitor.SessionActivityListener
import stub.bank.Bank
import stub.bank.BankServer
import java.util.concurrent.TimeUnit

/**
 * Login with BankID and the card reader through LoginTypeViewModel, the remembered number and
 * login type, accepting terms, the upgrade login and the session timeout, against the stand-in
 * bank server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginJobsTest {

    private val context get() = RuntimeEnvironment.getApplication()
    private val schedulers = DefaultSchedulers()
    private val strings by lazy { ResourceStringProvider(context) }

    /**
     * Up to 400 rounds of running the main looper's queued work, returning the value once it is
     * non-null, else sleeping 20 ms; after about 8 s of sleeping (400 × 20 ms) it fails. Callers
     * turn "not yet" into null.
     */
    private fun <T> await(value: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no result")
    }

    /**
     * Each call makes fresh preference wrappers over the same context, so a second model sees the
     * number and login type the first one saved. Reported errors are dropped, and validationError
     * gets an empty observer so it stays observed while tests read it.
     */
    private fun loginModel(bank: BankRepository) = LoginTypeViewModel(bank, schedulers, null, BankIdSigningController(bank, schedulers),
        strings, BasePreferences(context), CustomerPreferences(context), DeviceTokenHandler(DevicePreferences(context)),
        object : ErrorReporter { override fun report(exception: Throwable) = Unit }, null).apply { validationError.observeForever { } }

    /**
     * Waits for a non-null response and then sets it back to null, so the next call waits for a
     * new response instead of returning the same one.
     */
    private fun LoginTypeViewModel.outcome() = await { response.value }
        .also { (response as androidx.lifecycle.MutableLiveData<*>).value = null }

    @Test
    fun whatsNewComesFromTheNewsServer() {
        val client = NewsClient(server.url(), "apps/android-nyheter?expand=*", false)
        val news = AppNewsInteractors.create(client, true).loadNews().blockingGet().single()
        assertEquals("Nytt i appen", news.header)
        assertEquals("/globalassets/appnyheter/11/pin.png", news.fileName)
        // Items are kept apart by whether they show on a first install.
        assertTrue(AppNewsInteractors.create(client, false).loadNews().blockingGet().isEmpty())
    }

    @Test
    fun loginWithBankId() {
        val bank = TestBank.repository(server)
        val login = loginModel(bank)
        login.onLogInTypeSelected(LogInType.MOBILE_BANK_ID)
        // With no personal number entered, the click gives a validation error on that field.
        login.onLoginClicked()
        assertEquals(InputField.PERSONAL_NUMBER, login.validationError.value!!.input)

        login.personalNumberInput.value = server.bank().customerId()
        login.onLoginClicked()
        // The BankID app is handed the order's autostart token; the app then waits for its reply.
        await { login.authUiState.value as? AuthUiState.ButtonState }
        assertEquals(OperationResult.SUCCESS, login.outcome().responseStatus)
        assertEquals("Anna", bank.getCustomer()!!.firstName)
    }

    @Test
    fun cardReaderLoginRemembersNumberAndType() {
        val bank = TestBank.repository(server)
        val login = loginModel(bank)
        // Set before logging in, so the successful login saves the number and the login type,
        // which the next model reads back.
        login.rememberCustomerId.value = true
        login.onLogInTypeSelected(LogInType.CARD_SECURITY_DEVICE)
        login.personalNumberInput.value = server.bank().customerId()
        // The card's last four digits ask the server for a challenge code.
        login.challengeCodeInput.value = "1234"
        val challenge = await { login.customerIdLiveData.value }
        // Takes and clears the response left by the challenge fetch, so the next outcome belongs
        // to the login.
        login.outcome()
        login.onLoginClicked()
        // No response code is entered yet, so the click gives a validation error on that field.
        assertEquals(InputField.RESPONSE_CODE, login.validationError.value!!.input)

        login.responseCodeInput.value = "12345678"
        login.onLoginClicked()
        assertEquals("Felaktig svarskod", login.outcome().throwable!!.message)
        // Bank.responseFor gives the code the test server accepts for this challenge.
        login.responseCodeInput.value = Bank.responseFor(challenge)
        login.onLoginClicked()
        assertEquals(OperationResult.SUCCESS, login.outcome().responseStatus)
        assertEquals("Anna", bank.getCustomer()!!.firstName)

        // The next start shows the number masked and the card reader chosen.
        val next = loginModel(TestBank.repository(server))
        // Masking keeps all but the last four digits: a 12-digit number shows its first eight
        // followed by four dots.
        assertEquals(server.bank().customerId().dropLast(4) + "••••", next.personalNumberInput.value)
        assertEquals(LogInType.CARD_SECURITY_DEVICE, next.logInTypeLiveData.value)
        assertEquals(server.bank().customerId(), next.resolvePersonalNumber())
        next.clearPersonalNumber()
        assertEquals("", CustomerPreferences(context).customerId)
    }

    @Test
    fun aRememberedNumberAndPersonalDeviceAskForAChallengeAtOnce() {
        CustomerPreferences(context).apply { saveCustomerIdSetting = true; customerId = server.bank().customerId() }
        BasePreferences(context).putInt("LastLoginType", LogInType.PERSONAL_SECURITY_DEVICE.rawValue)
        // Built after the preferences are written, since the login type is already set when the
        // model is created.
        val login = loginModel(TestBank.repository(server))
        assertEquals(LogInType.PERSONAL_SECURITY_DEVICE, login.logInTypeLiveData.value)
        await { login.customerIdLiveData.value }
    }

    @Test
    fun acceptUpdatedTermsOrLogOut() {
        val bank = TestBank.login(server)
        // Resets the terms flag first, so the true later found in the server's state comes from
        // accepting here.
        bank.setTermsAccepted(false).blockingAwait()
        val terms = AcceptTermsViewModel(bank, strings, schedulers)
        val effects = terms.viewEffects.test()
        terms.viewState.observeForever { }
        terms.loadCustomer()
        assertEquals("Anna Lind", terms.viewState.value!!.customerNameText)
        terms.acceptTerms()
        // Accepting before the terms are ticked gives a ShowError, and single() also checks that
        // no other effect came before it.
        assertTrue(effects.values().single() is AcceptTermsEffect.ShowError)

        terms.setTermsAccepted(true)
        terms.acceptTerms()
        await { effects.values().lastOrNull() as? AcceptTermsEffect.NavigateToNextScreen }
        assertTrue(server.bank().state().path("termsAccepted").asBoolean())

        terms.logout()
        // NavigateToLogin is read at once, with no wait, and the repository's customer is already
        // gone.
        assertEquals(AcceptTermsEffect.NavigateToLogin, effects.values().last())
        assertEquals(null, bank.getCustomer())
        // runCatching returns null while the heartbeat still succeeds, so await keeps polling
        // until the server rejects it.
        await { runCatching { bank.heartbeat().blockingAwait() }.exceptionOrNull() }
    }

    @Test
    fun upgradeLoginWithTheCardReader() {
        val bank = TestBank.login(server)
        // Compared at the end: a successful upgrade leaves a new session id.
        val before = bank.getSession()!!.sessionId
        val upgrade = UpgradeLoginViewModel(bank, schedulers, strings)
        val effects = upgrade.viewEffects.test()
        upgrade.loadChallengeCode()
        await { effects.values().lastOrNull() as? UpgradeLoginViewEffect.RequestInputFieldFocus }
        upgrade.submitResponseCode("1234")
        // Read at once, with no wait, after a four-digit code.
        assertTrue(effects.values().last() is UpgradeLoginViewEffect.ShowInputValidationError)

        // Observed so that challengeCode is present in the state when the response is computed
        // from it.
        upgrade.viewState.observeForever { }
        upgrade.submitResponseCode("12345678")
        await { effects.values().lastOrNull() as? UpgradeLoginViewEffect.ShowError }
        upgrade.submitResponseCode(Bank.responseFor(upgrade.viewState.value!!.challengeCode!!))
        await { effects.values().lastOrNull() as? UpgradeLoginViewEffect.CloseScreen }
        assertNotEquals(before, bank.getSession()!!.sessionId)
    }

    @Test
    fun changingTheDeviceTypeDropsTheEarlierChallengeFetch() {
        val upgrade = UpgradeLoginViewModel(TestBank.login(server), schedulers, strings)
        val effects = upgrade.viewEffects.test()
        upgrade.loadChallengeCode()
        upgrade.selectLoginType(LogInType.PERSONAL_SECURITY_DEVICE)
        await { effects.values().lastOrNull() as? UpgradeLoginViewEffect.RequestInputFieldFocus }
        // About one more second (50 × 20 ms) of looper runs gives a late result of the first fetch
        // time to arrive before counting.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // Only the fetch for the chosen type ends the loading and enables the input.
        assertEquals(1, effects.values().count { it is UpgradeLoginViewEffect.RequestInputFieldFocus })
    }

    @Test
    fun heartbeatsKeepTheSessionThenInactivityEndsIt() {
        // The session lasts 2 here; the test's last line sets it back to 600 for later tests on
        // this shared server.
        server.bank().setSessionTimeToLive(2)
        val bank = TestBank.repository(server)
        val clock = object : ElapsedClock { override fun elapsedRealtime() = System.nanoTime() / 1_000_000 }
        val tick = MonitorTime(100, TimeUnit.MILLISECONDS)
        // The monitor gets heartbeat, logout and logged-out checks as lambdas; fromCallable defers
        // the logout until the Completable is subscribed.
        val monitor = SessionActivityMonitor({ bank.heartbeat() }, { Completable.fromCallable { bank.logout(true) } },
            { bank.isLoggedOut() }, clock, MonitorConfig(tick, tick, tick, tick, tick), schedulers)
        bank.setSessionTimer(monitor)
        // Atomic because the listener may be called from a thread other than the test's.
        val timedOut = java.util.concurrent.atomic.AtomicBoolean()
        monitor.addSessionActivityListener(object : SessionActivityListener { override fun onSessionTimeout() = timedOut.set(true) })
        TestBank.login(server, bank)
        // Active for longer than the server's two-second session: the heartbeats keep it alive.
        repeat(15) { monitor.onUserInput(); Thread.sleep(200) }
        // A request after the active phase still succeeds, showing the session outlived its
        // length.
        bank.refreshEvaluatedPolicies().blockingAwait()
        // Then idle: the monitor logs out when the inactivity reaches the session's length.
        await { timedOut.get().takeIf { it } }
        // The server's logout answers after the listeners are told, so the heartbeat fails soon after.
        await { runCatching { bank.heartbeat().blockingAwait() }.exceptionOrNull() }
        server.bank().setSessionTimeToLive(600)
    }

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
