/*
 * Maps a card's region list and unrestricted flag; both fall back to constructor defaults.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

data class CardRestrictions(
    @field:JsonProperty("Regions") val regions: List<CardRegion>? = null,
    @field:JsonProperty("IsUnrestrictedCard") val isUnrestrictedCard: Boolean = false)
