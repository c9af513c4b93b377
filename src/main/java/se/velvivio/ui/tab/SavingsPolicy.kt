/*
 * Reports whether the user holds at least one savings-related policy: savings goal, fund
 * application, fund viewing or additional account.
 */
package se.velvivio.ui.tab

import app.service.AccessPolicyCache
import se.velvivio.api.domain.Policy

object SavingsPolicy {
    fun hasSavingsAccess(accessPolicies: AccessPolicyCache): Boolean {
        return hasAnySavingsPolicy(accessPolicies)
    }
    private fun hasAnySavingsPolicy(accessPolicies: AccessPolicyCache): Boolean {
        // The check short-circuits on the first policy found, so later lookups are skipped.
        return accessPolicies.hasPolicy(Policy.SAVINGS_GOAL) ||
            accessPolicies.hasPolicy(Policy.APPLY_FOR_FUND) ||
            accessPolicies.hasPolicy(Policy.VIEW_FUNDS) ||
            accessPolicies.hasPolicy(Policy.APPLY_ADDITIONAL_ACCOUNT)
    }
}
