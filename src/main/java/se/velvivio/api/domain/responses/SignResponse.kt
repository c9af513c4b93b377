package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Answer to signing or deleting a pending assignment; the date is kept as an unparsed string.
 */
data class SignResponse(@param:JsonProperty("ProposedNewDate") val proposedNewDate: String? = null)
