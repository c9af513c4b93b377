/*
 * Binds the lowercase group key to a list of Group entries.
 */
package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty

data class ProductKdkResponse(
        @param:JsonProperty("group") val group: List<Group>
)
