/*
 * Describes what the redeemed-voucher list shows: nothing yet, or the loaded vouchers.
 */
package app.voucher

import loyalty.LoyaltyVoucherViewData

internal sealed class RedeemedViewState {

    object Empty : RedeemedViewState()
    data class Loaded(
        val redeemedVouchers: List<LoyaltyVoucherViewData>
    ) : RedeemedViewState()

}
