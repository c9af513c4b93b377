/*
 * Card activation body; @field puts Jackson's Expires name on the backing field.
 */
package se.velvivio.api.domain.request

import com.fasterxml.jackson.annotation.JsonProperty

data class ActivateCardRequest(
        @field:JsonProperty("Expires")
        val expires: String
)
