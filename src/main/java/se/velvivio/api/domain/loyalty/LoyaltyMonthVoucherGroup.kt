/*
 * Groups one month's vouchers with a bonus amount; the JSON field voucherGroup binds to the
 * property loyaltyVouchers.
 */
package se.velvivio.api.domain.loyalty

import com.fasterxml.jackson.annotation.JsonProperty

class LoyaltyMonthVoucherGroup(
    @JsonProperty("voucherMonth") val voucherMonth: String,
    @JsonProperty("monthBonusCheckAmount") val monthBonusCheckAmount: Int,
    @JsonProperty("voucherGroup") val loyaltyVouchers: List<LoyaltyVoucher>
)
