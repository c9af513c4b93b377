/*
 * Binds a snake_case JSON group holding an id, text and nested Question list.
 */
package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty

data class Group(
        @param:JsonProperty("group_id") val groupId: String,
        @param:JsonProperty("group_text") val groupText: String,
        @param:JsonProperty("questions") val questions: List<Question>
)
