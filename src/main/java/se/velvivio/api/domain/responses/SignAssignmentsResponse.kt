/*
 * Holds the JSON reply to signing assignments: Jackson maps each capitalized key, such as
 * SignErrors or SignedAssignmentList, onto a Kotlin property.
 */
package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty
import se.velvivio.api.domain.SignError

/**
 * Every property is nullable and defaults to null, and the class also inherits
 * NewChallengeCodeResponse's members.
 */
data class SignAssignmentsResponse(
        @JsonProperty("SignErrors")       var signErrors: List<SignError>? = null,
        @JsonProperty("SignBundleMessage") var signBundleMessage: String? = null,
        @JsonProperty("SignedAssignmentList") val signedAssignmentList: EventsResponse? = null,
        @JsonProperty("UnsignedAssignmentList") val unsignedAssignmentList: EventsResponse? = null
) : NewChallengeCodeResponse()
