/*
 * Request body that says whether the user accepts the terms.
 */
package se.velvivio.api.domain.request

data class AcceptTermsRequest (
        val accepted: Boolean
)
