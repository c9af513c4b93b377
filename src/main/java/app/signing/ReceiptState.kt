/*
 * Holds the optional sign errors and events response of a signing result.
 */
package app.signing

import se.velvivio.api.domain.SignError
import se.velvivio.api.domain.responses.EventsResponse

data class ReceiptState(
    val errors: List<SignError>? = null,
    val assignments: EventsResponse? = null
)
