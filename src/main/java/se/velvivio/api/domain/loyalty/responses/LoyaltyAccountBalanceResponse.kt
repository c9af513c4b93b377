/*
 * Carries a loyalty account's balance for the current loyalty month: remaining points, the next
 * and total voucher values, the next month with the days left, two Stammis boost flags and the
 * balances per group.
 */
package se.velvivio.api.domain.loyalty.responses

import com.fasterxml.jackson.annotation.JsonProperty
import se.velvivio.api.domain.loyalty.GroupedBalance

/**
 * Every parameter has a default, so Kotlin also provides a no-argument constructor.
 */
class LoyaltyAccountBalanceResponse(
        @JsonProperty("loyaltyMonth") val loyaltyMonth: String = "",
        @JsonProperty("remainingPoints") val remainingPoints: Int = 0,
        @JsonProperty("nextVoucherValue") val nextVoucherValue: Int = 0,
        @JsonProperty("totalVoucherValue") val totalVoucherValue: Int = 0,
        @JsonProperty("nextLoyaltyMonth") val nextLoyaltyMonth: String = "",
        @JsonProperty("remainingDays") val remainingDays: Int = 0,
        @JsonProperty("isQualifiedForStammisBoost") val isQualifiedForStammisBoost: Boolean = false,
        @JsonProperty("hasAchievedStammisBoost") val hasAchievedStammisBoost: Boolean = false,
        @JsonProperty("groupedBalances") val groupedBalances: List<GroupedBalance> = emptyList()
)
