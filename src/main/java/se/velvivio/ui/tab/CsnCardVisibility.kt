/*
 * Decides whether the CSN card is shown: the personal hide setting must not be set to true, and
 * the user must hold the CSN payment-and-transfer policy.
 */
package se.velvivio.ui.tab

import app.prefs.AppSettings
import app.service.AccessPolicyCache
import se.velvivio.api.domain.Policy

object CsnCardVisibility {
    fun isCsnCardVisible(
        accessPolicies: AccessPolicyCache,
        personalSettings: AppSettings
    ): Boolean {
        return checkCsnCardVisible(accessPolicies, personalSettings)
    }

    private fun checkCsnCardVisible(accessPolicies: AccessPolicyCache, personalSettings: AppSettings): Boolean {
        // A missing HIDE_CSN_BUTTON entry reads as false, so the card shows by default whenever
        // the policy is present.
        return !personalSettings.getBoolean(
            AppSettings.SettingKey.HIDE_CSN_BUTTON,
            false
        ) && accessPolicies.hasPolicy(Policy.PAYMENT_AND_TRANSFER_CSN)
    }
}
