/*
 * Groups vouchers of one AdhocVoucherType, decoded from its code string; the JSON key voucherGroup
 * fills loyaltyVouchers.
 */
package se.velvivio.api.domain.loyalty

import com.fasterxml.jackson.annotation.JsonProperty

class LoyaltyAdhocVoucherGroup(
    @JsonProperty("voucherType") val voucherType: AdhocVoucherType,
    @JsonProperty("adhocBonusCheckAmount") val adhocBonusCheckAmount: Int,
    @JsonProperty("voucherGroup") val loyaltyVouchers: List<LoyaltyVoucher>
)
