/*
 * Reports whether the cached policies allow either internal transfers or payments and external
 * transfers.
 */
package app.extensions2

import app.service.AccessPolicyCache
import se.velvivio.api.domain.Policy

fun AccessPolicyCache.hasTransferPolicy(): Boolean {
    return hasPolicy(Policy.INTERNAL_TRANSFERS) ||
            hasPolicy(Policy.PAYMENT_AND_EXTERNAL_TRANSFERS)
}
