/*
 * The single state the view model copies and replaces on each load event.
 */
package app.voucher

import se.velvivio.api.domain.loyalty.LoyaltyVoucher

internal data class VouchersState(
    val isLoading: Boolean,
    val vouchers: List<LoyaltyVoucher>
)
