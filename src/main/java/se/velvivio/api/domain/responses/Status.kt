/*
 * Maps the status block of a JSON reply: its code, description and record count.
 */
package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty

data class Status(
        @JsonProperty("StatusCode") val statusCode: Int?,
        @JsonProperty("StatusDesc") val statusDesc: String?,
        @JsonProperty("RecordCount") val recordCount: Int?) {
}
