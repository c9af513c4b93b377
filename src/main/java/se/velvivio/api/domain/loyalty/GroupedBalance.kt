/*
 * Holds one grouped balance read from JSON together with its detailed balances; the type extension
 * turns balanceCode into a GroupBalanceType.
 */
package se.velvivio.api.domain.loyalty

import com.fasterxml.jackson.annotation.JsonProperty

class GroupedBalance(
    @JsonProperty("balanceCode") val balanceCode: Int,
    @JsonProperty("balanceDescription") val balanceDescription: String,
    @JsonProperty("pointValue") val pointValue: Int,
    @JsonProperty("voucherValue") val voucherValue: Int,
    @JsonProperty("detailedBalances") val detailedBalances: List<DetailedBalance>
)
