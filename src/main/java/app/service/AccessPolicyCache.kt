/*
 * Keeps the latest access policies keyed by policy and answers lookups from them. Every method
 * locks the same map, so update replaces the whole set without readers seeing a half-filled map.
 */
package app.service

import se.velvivio.api.domain.AccessPolicy
import se.velvivio.api.domain.AccessResult
import se.velvivio.api.domain.Policy

class AccessPolicyCache() {

    private val cache = mutableMapOf<Policy, AccessPolicy>()

    fun clear() = synchronized(cache) { cache.clear() }

    fun accessFor(policy: Policy): AccessResult {
        return synchronized(cache) {
            cache[policy]?.access ?: AccessResult.UKNOWN
        }
    }

    fun hasPolicy(policy: Policy): Boolean {
        return synchronized(cache) {
            cache[policy]?.access == AccessResult.OK
        }
    }

    fun isAllowed(policy: Policy): Boolean = hasPolicy(policy)

    fun check(policy: Policy): Boolean = hasPolicy(policy)

    fun getAccess(policy: Policy): AccessResult = accessFor(policy)

    fun update(policies: List<AccessPolicy>) {
        synchronized(cache) {
            cache.clear()
            // A later entry with the same policy overwrites an earlier one.
            policies.forEach { cache[it.policy] = it }
        }
    }

}
