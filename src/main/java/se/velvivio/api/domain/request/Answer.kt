/*
 * Jackson-mapped answer that pairs a value_id with whether it was selected.
 */
package se.velvivio.api.domain.request

import com.fasterxml.jackson.annotation.JsonProperty

data class Answer(
        @JsonProperty("selected")
        val selected: Boolean,
        @JsonProperty("value_id")
        val valueId: String
)
