/*
 * Wraps the card list read from the Cards key; the list defaults to empty.
 */
package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty
import se.velvivio.api.domain.Card

data class CardsResponse(
    @field:JsonProperty("Cards") val cards: List<Card> = emptyList()
)
