/*
 * Maps the JSON reply to an Egiro application submission: a status code and message.
 */
package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty

data class SubmitEgiroApplicationResponse(
        @JsonProperty("StatusCode") val statusCode: Int,
        @JsonProperty("StatusMessage") val statusMessage: String
)
