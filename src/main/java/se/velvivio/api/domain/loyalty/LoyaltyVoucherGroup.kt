/*
 * Wraps a voucher list read from the JSON field voucherGroup, with no month data.
 */
package se.velvivio.api.domain.loyalty

import com.fasterxml.jackson.annotation.JsonProperty

class LoyaltyVoucherGroup(
    @JsonProperty("voucherGroup") val loyaltyVouchers: List<LoyaltyVoucher>
)
