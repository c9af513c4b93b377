/*
 * Describes the history of one loyalty period: its month and period id, a status code, voucher and
 * discount totals, and the balances per group.
 */
package se.velvivio.api.domain.loyalty.responses

import com.fasterxml.jackson.annotation.JsonProperty
import se.velvivio.api.domain.loyalty.GroupedBalance

/**
 * Unlike the balance response, this reads the voucher total from the key totVoucherValue.
 */
class LoyaltyAccountHistoryResponse(
        @JsonProperty("loyaltyMonth") val loyaltyMonth: String = "",
        @JsonProperty("periodId") val periodId: Int = 0,
        @JsonProperty("totVoucherValue") val totVoucherValue: Int = 0,
        @JsonProperty("statusCode") val statusCode: String = "",
        @JsonProperty("totalDiscountPerMonth") val totalDiscountPerMonth: Int = 0,
        @JsonProperty("totalDiscountPerYear") val totalDiscountPerYear: Int = 0,
        @JsonProperty("groupedBalances") val groupedBalances: List<GroupedBalance> = emptyList()
)
