/*
 * Holds one balance line read from JSON; the type extension turns its balanceCode into a
 * DetailedBalanceType.
 */
package se.velvivio.api.domain.loyalty

import com.fasterxml.jackson.annotation.JsonProperty

class DetailedBalance(
    @JsonProperty("balanceCode") val balanceCode: Int,
    @JsonProperty("balanceDescription") val balanceDescription: String,
    @JsonProperty("pointValue") val pointValue: Int,
    @JsonProperty("voucherValue") val voucherValue: Int
)
