/*
 * Checks how OnboardingHelperImpl picks the onboarding steps and how OnboardingViewModel turns
 * them into pages. The KYC step comes from an access policy cache seeded with a single
 * APP_SERVER_LOGIN result. The consent step comes from the CONSENT_ keys in the local settings.
 * The view model takes actions through its events LiveData and exposes its state through phase.
 */
package app.paging

import app.flow.ErrorReporter
import app.flow.SharedPreferencesStore
import app.prefs.AppSettings.SettingKey
import app.prefs.LocalAppSettings
import app.service.AccessPolicyCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import se.velvivio.api.domain.AccessPolicy
import se.velvivio.api.domain.AccessResult
import se.velvivio.api.domain.Policy
import se.velvivio.ui.onboarding.OnboardingType

/** Consent pages until consent choices are stored, KYC pages when the server asks for an update. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OnboardingRulesTest {

    /**
     * Settings live in Robolectric's application SharedPreferences; the lambda returns a fixed
     * value where the payment tests pass the logged-in customer's id.
     */
    private val settings = LocalAppSettings(SharedPreferencesStore("velvivio_prefs", RuntimeEnvironment.getApplication())) { "198503151238" }

    /**
     * Each call builds a fresh cache holding only APP_SERVER_LOGIN with the given result; the
     * first lambda returns null and the error reporter drops every exception.
     */
    private fun helper(access: AccessResult) = OnboardingHelperImpl({ null }, settings,
        AccessPolicyCache().apply { update(listOf(AccessPolicy(Policy.APP_SERVER_LOGIN, access))) },
        object : ErrorReporter { override fun report(exception: Throwable) = Unit })

    @Test
    fun kycUpdatePagesThenFinish() {
        // With OK, onboarding is not required, even though this test has stored no consent setting
        // yet.
        assertFalse(helper(AccessResult.OK).isOnboardingRequired())
        val helper = helper(AccessResult.MUST_UPDATE_KDK)
        assertTrue(helper.isOnboardingRequired())
        // CONSENT comes before KDK, and the page list below keeps that order.
        assertEquals(listOf(OnboardingType.CONSENT, OnboardingType.KDK), helper.steps)

        val viewModel = OnboardingViewModel(createPageSource(helper))
        // Posting IdleAction is what produces the first phase, so phase is read only after it.
        viewModel.events.value = OnboardingAction.IdleAction
        assertEquals(listOf(OnboardingPage.ConsentIntroPage, OnboardingPage.ConsentDetailsPage, OnboardingPage.KdkIntroPage,
            OnboardingPage.KdkDetailsPage), viewModel.phase.value!!.pages)
        assertEquals(OnboardingPage.ConsentIntroPage, viewModel.phase.value!!.currentPage) // opens on the consent page
        // Ignoring the dismiss on the last KDK page goes straight to FinishPhase, skipping the
        // pages in between.
        viewModel.events.value = OnboardingAction.PageEventAction(OnboardingPage.KdkDetailsPage, DismissEvent.Ignored)
        assertEquals(OnboardingPhase.FinishPhase, viewModel.phase.value)

        // Consent choices once stored, only the KYC update is left.
        SettingKey.values().filter { it.name.startsWith("CONSENT_") }.forEach { settings.setBoolean(it, true) }
        // The same helper now drops CONSENT, so steps is worked out from the settings on each
        // read.
        assertEquals(listOf(OnboardingType.KDK), helper.steps)
    }
}
