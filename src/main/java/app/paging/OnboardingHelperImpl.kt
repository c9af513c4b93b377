/*
 * Decides onboarding from stored consent settings, the current customer and the cached access
 * policy for server login. Both members recompute on every call, so results follow the current
 * settings and cache. They share the consent rule but differ: steps adds CONSENT whenever that
 * rule holds, while isOnboardingRequired also needs a customer over 16 before consent counts.
 */
package app.paging

import app.extensions.isOver16
import app.flow.ErrorReporter
import app.prefs.AppSettings
import app.prefs.AppSettings.SettingKey
import app.service.AccessPolicyCache
import se.velvivio.api.domain.AccessResult
import se.velvivio.api.domain.Customer
import se.velvivio.api.domain.Policy
import se.velvivio.ui.onboarding.OnboardingType

class OnboardingHelperImpl(
    private val getCustomer: () -> Customer?,
    private val personalSettings: AppSettings,
    private val accessPolicies: AccessPolicyCache,
    private val errorReporter: ErrorReporter
) : OnboardingHelper {

    override val steps: List<OnboardingType>
        get() {
            val list = mutableListOf<OnboardingType>()

            val consentNecessary = personalSettings.getBooleanOrNull(SettingKey.CONSENT_NECESSARY)
            // True only when all four consent settings are stored and false; a missing value for
            // any of them makes it false, so an unset CONSENT_NECESSARY means no consent step.
            val consentViewRequired = consentNecessary != null && consentNecessary == false &&
                personalSettings.getBooleanOrNull(SettingKey.CONSENT_FUNCTIONALITY) == false &&
                personalSettings.getBooleanOrNull(SettingKey.CONSENT_PERSONALIZATION) == false &&
                personalSettings.getBooleanOrNull(SettingKey.CONSENT_ADVERTISING) == false

            if (consentViewRequired) {
                list.add(OnboardingType.CONSENT)
            }

            // Checked after consent, so the list is ordered consent first, then KDK.
            if (accessPolicies.accessFor(Policy.APP_SERVER_LOGIN) == AccessResult.MUST_UPDATE_KDK) {
                list.add(OnboardingType.KDK)
            }

            return list
        }

    override fun isOnboardingRequired(): Boolean {

        val consentNecessary = personalSettings.getBooleanOrNull(SettingKey.CONSENT_NECESSARY)
        val consentViewRequired = consentNecessary != null && consentNecessary == false &&
            personalSettings.getBooleanOrNull(SettingKey.CONSENT_FUNCTIONALITY) == false &&
            personalSettings.getBooleanOrNull(SettingKey.CONSENT_PERSONALIZATION) == false &&
            personalSettings.getBooleanOrNull(SettingKey.CONSENT_ADVERTISING) == false

        // Example: all four consents false but getCustomer returns null gives false here, and the
        // result can still be true through the KDK check.
        val showConsentView = if (consentViewRequired) {
            val customer = getCustomer()
            customer != null && customer.isOver16(
                errorReporter = errorReporter
            )
        } else {
            false
        }

        val showKdkView = accessPolicies.accessFor(Policy.APP_SERVER_LOGIN) == AccessResult.MUST_UPDATE_KDK

        return showConsentView || showKdkView
    }
}
