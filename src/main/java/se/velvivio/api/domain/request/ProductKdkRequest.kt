/*
 * Wraps a list of Group entries under the JSON key "group".
 */
package se.velvivio.api.domain.request

import com.fasterxml.jackson.annotation.JsonProperty

data class ProductKdkRequest(
        @JsonProperty("group") val group: List<Group>
)
