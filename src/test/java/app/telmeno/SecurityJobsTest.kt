/*
 * Runs two flows after TestBank.login against a class-wide BankServer: a device-list presenter
 * that lists and blocks security devices, and the step-by-step BankID application. Devices is a
 * hand-written view that stores whatever the presenter pushes to it and sends selections back to
 * that presenter. The io scheduler is swapped for trampoline for the whole class, so loads finish
 * before start() returns. The application test passes each returned application into the next
 * repository call and checks its state at each step, and at the end the server's own recorded
 * state.
 */
package app.telmeno

import app.accountsettings.TestBank
import app.accountsettings.fetchOrCreateCytaTorApplication
import app.common.ResourceStringProvider
import app.navigation.AnalyticsTracker
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.velvivio.api.domain.CytaTorApplicationState
import se.velvivio.api.domain.CytaTorEnrolmentApplication
import se.velvivio.api.domain.CytaTorEnrolmentState
import se.velvivio.api.domain.UpdateCytaTorApplication
import se.velvivio.ui.personalsecuritydevice.PersonalTelmeNoState
import stub.bank.BankServer

/** Mobile BankID application and personal security devices, after a login. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SecurityJobsTest {

    /**
     * A recording view: each render, error and finish is kept in a field for the assertions to
     * read.
     */
    private class Devices : DeviceListView {
        var state: ViewState? = null
        var error: Throwable? = null
        var finished = false
        /**
         * Set after construction, because the presenter itself needs this view; a selection made
         * before it is set throws UninitializedPropertyAccessException.
         */
        lateinit var presenter: DeviceListPresenter
        override fun showDevices(devices: ViewState) { state = devices }
        override fun onDeviceSelected(id: String) = presenter.selectDevice(id)
        /**
         * Progress is ignored; only the final state, error and finish matter here.
         */
        override fun showProgress(progressMessage: PersonalTelmeNoState) = Unit
        override fun showError(error: Throwable) { this.error = error }
        override fun finish() { finished = true }
    }

    @Test
    fun aDeviceIsListedFromTheBankAndBlocked() {
        val view = Devices()
        // Trampoline here plus the io handler set in start() make the presenter's work run on the
        // calling thread.
        view.presenter = DeviceListPresenter(TestBank.login(server), Schedulers.trampoline(), AnalyticsTracker(emptyList()),
            { TestBank.context.getString(it) }, view)
        view.presenter.start()
        // The cast fails the test if start() did not render a device list.
        val items = (view.state as DeviceListState).items
        assertEquals(listOf("PD-1001", "CR-2002"), items.map { it.id })

        // Selects through the item's own callback, which the view routes to selectDevice, rather
        // than calling the presenter directly.
        items.first().listSelectionCallback()
        view.presenter.block()
        assertTrue(view.finished)
        // The block is checked on the server side: the first device's Detained flag must now be
        // true.
        assertTrue(server.bank().state().at("/devices/0/Detained").asBoolean())
        // A blocked device can't be blocked again: the bank's refusal is shown.
        view.presenter.selectDevice("PD-1001")
        view.presenter.block()
        assertTrue(view.error != null)
    }

    @Test
    fun mobileBankIdIsAppliedForVerifiedAndSigned() {
        val repository = TestBank.login(server)
        // A var, because each step returns the application in its new state, and that object is
        // what the next call takes.
        var application = fetchOrCreateCytaTorApplication(repository, TestBank.policies, ResourceStringProvider(TestBank.context)).blockingGet()
        assertEquals(CytaTorApplicationState.UpdateWithIdentification, application.applicationState)

        // Any offered id type will do, so the first is used.
        val idType = repository.cytaTorIdTypes.blockingGet().idTypes.first()
        application = repository.updateCytaTorApplication(UpdateCytaTorApplication.createApplication(application.applicationId,
            application.applicationState, idType.id.toString(), "AB1234567", "2030-01-31", "anna.lind@example.com", "0701234567")).blockingGet()
        assertEquals(CytaTorApplicationState.AwaitingVerificationCode, application.applicationState)

        // A wrong verification code is refused; the application id reversed is the right one.
        application.verificationCode = "000000000000"
        // A wrong code yields InvalidVerificationCode as a state rather than an error.
        assertEquals(CytaTorApplicationState.InvalidVerificationCode, repository.verifyBankIdEnrollmentCode(application).blockingGet().applicationState)
        // The same object is reused with its code corrected.
        application.verificationCode = application.applicationId.reversed()
        application = repository.verifyBankIdEnrollmentCode(application).blockingGet()
        assertEquals(CytaTorApplicationState.ContinueApplication, application.applicationState)

        // The enrolment takes the challenge together with its reversal as the response.
        val challenge = repository.createBankIdEnrollmentChallengeCode(application).blockingGet().challengeCode
        val enrolment = repository.startBankIdEnrolment(CytaTorEnrolmentApplication.createEnrolmentApplication(application.applicationId,
            application.applicationState, true, "Godkänn villkoren", challenge, challenge.reversed())).blockingGet()
        assertEquals(CytaTorEnrolmentState.Success, enrolment.enrolmentState)
        // Reads the state the server stored, not only what the response says.
        assertEquals("ApplicationSuccessful", server.bank().state().at("/bankId/application/ApplicationState").asText())
    }

    companion object {
        private lateinit var server: BankServer

        @BeforeClass @JvmStatic
        fun start() {
            server = BankServer.start(0)
            // The presenter loads on the io scheduler; here it runs at once.
            RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        }

        @AfterClass @JvmStatic
        fun stop() {
            // Reset before stopping, so the trampoline io scheduler does not carry over into other
            // test classes.
            RxJavaPlugins.reset()
            server.stop()
        }
    }
}
