/*
 * Names the card and dispute reference to sign, under the JSON keys cardId and reference_number.
 */
package se.velvivio.api.domain.request

import com.fasterxml.jackson.annotation.JsonProperty

data class CardDisputeSignRequest(
        @field:JsonProperty("cardId")
        val cardId: String,
        @field:JsonProperty("reference_number")
        val referenceNumber: String
)
