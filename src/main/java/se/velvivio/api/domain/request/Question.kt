/*
 * Pairs a list of Answer entries with the integer masterdata_id from the JSON.
 */
package se.velvivio.api.domain.request

import com.fasterxml.jackson.annotation.JsonProperty

data class Question(
        @JsonProperty("answers") val answers: List<Answer>,
        @JsonProperty("masterdata_id") val masterdataId: Int
)
