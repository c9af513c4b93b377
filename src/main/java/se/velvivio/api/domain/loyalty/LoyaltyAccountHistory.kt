/*
 * Holds one past bonus period; bonusBalance reads floor_bonus_balance, while the unrounded
 * bonus_balance goes to bonusBalanceDouble.
 */
package se.velvivio.api.domain.loyalty

import com.fasterxml.jackson.annotation.JsonProperty

class LoyaltyAccountHistory(
    @JsonProperty("period") val period: Int,
    @JsonProperty("bonus_balance") val bonusBalanceDouble: Double,
    @JsonProperty("bonus_paid") val bonusPaid: Int,
    @JsonProperty("bonus_paid_failed") val bonusPaidFailed: Int,
    @JsonProperty("floor_bonus_balance") val bonusBalance: Int
)
