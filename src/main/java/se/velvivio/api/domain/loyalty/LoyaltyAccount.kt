/*
 * Holds a loyalty account read from JSON; a null or absent history field leaves history null
 * rather than empty.
 */
package se.velvivio.api.domain.loyalty

import com.fasterxml.jackson.annotation.JsonProperty

class LoyaltyAccount(
    @JsonProperty("account_number") val accountNumber: String,
    @JsonProperty("currentperiod") val currentPeriod: LoyaltyAccountCurrentPeriod,
    @JsonProperty("history") val history: List<LoyaltyAccountHistory>?
)
