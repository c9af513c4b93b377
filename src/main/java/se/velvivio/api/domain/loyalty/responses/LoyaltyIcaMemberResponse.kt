/*
 * Holds the per-opco customer records and a loyalty flag from capitalized JSON keys;
 * responseTimestamp has no annotation, so it keeps its property name.
 */
package se.velvivio.api.domain.loyalty.responses

import com.fasterxml.jackson.annotation.JsonProperty

data class LoyaltyIcaMemberResponse(
        val responseTimestamp: String = "",
        @JsonProperty("OpcoCustomer") val opCoCustomer: List<OpcoCustomer> = emptyList(),
        @JsonProperty("IsLoyaltyCustomer") val isLoyaltyCustomer: Boolean = false)
