/*
 * Pairs a group id with its list of questions under snake_case JSON keys.
 */
package se.velvivio.api.domain.request

import com.fasterxml.jackson.annotation.JsonProperty

data class Group(
    @JsonProperty("group_id")
    val groupId: String,
    @JsonProperty("questions")
    val questions: List<Question>,
)
