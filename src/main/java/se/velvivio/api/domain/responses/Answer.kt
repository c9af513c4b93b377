/*
 * Binds one answer option from snake_case JSON: its text, selection flag and value id.
 */
package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty

data class Answer(
    @JsonProperty("answer_text") val answerText: String,
    @JsonProperty("selected") val selected: Boolean,
    @JsonProperty("value_id") val valueId: String
)
