/*
 * Maps a card from JSON, with the annotations placed on the backing fields. Only nameOnCard may be
 * null. The status extension derives the card's state from statusText and isCardPinLocked.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

data class Card (
        @field:JsonProperty("CardId") val id: Int,
        @field:JsonProperty("CardType") val type: String,
        @field:JsonProperty("Expires") val expires: String,
        @field:JsonProperty("IsEditable") val isEditable: Boolean,
        @field:JsonProperty("MaskedCardNumber") val maskedCardNumber: String,
        @field:JsonProperty("NameOnCard") val nameOnCard: String?,
        @field:JsonProperty("NeedsActivation") val needsActivation: Boolean,
        @field:JsonProperty("StatusText") val statusText: String,
        @field:JsonProperty("Accounts") val accounts: List<CardAccount>,
        @field:JsonProperty("CardPinLocked") val isCardPinLocked: Boolean
)
