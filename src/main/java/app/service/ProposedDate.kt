package app.service

import se.velvivio.api.domain.responses.ResponseWrapper
import se.velvivio.api.domain.responses.SaveAssignmentResponse
import se.velvivio.api.domain.responses.SignResponse
import se.velvivio.api.domain.responses.UpdateMelmeVikResponse
import se.velvivio.api.domain.responses.ValidatePendingAssignmentResponse

/**
 * Many responses from the backend contain a proposedNewDate. Convenience method
 * for handling these implementations.
 */
internal fun ResponseWrapper<*>.getProposedNewDate(): String? {
    // Only these four body types carry proposedNewDate. Any other body, including null, gives
    // null.
    return when (body) {
        is SaveAssignmentResponse -> body.proposedNewDate
        is SignResponse -> body.proposedNewDate
        is ValidatePendingAssignmentResponse -> body.proposedNewDate
        is UpdateMelmeVikResponse -> body.proposedNewDate
        else -> null
    }
}

internal fun ResponseWrapper<*>.isDateResponse(): Boolean {
    // This must list the same types as getProposedNewDate, or the two checks disagree.
    return body is SaveAssignmentResponse ||
        body is SignResponse ||
        body is ValidatePendingAssignmentResponse ||
        body is UpdateMelmeVikResponse
}
