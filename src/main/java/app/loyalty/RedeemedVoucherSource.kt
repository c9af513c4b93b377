package app.loyalty

import se.velvivio.api.domain.loyalty.LoyaltyVoucher
import t7.q_2

/**
 * Source of the customer's redeemed loyalty vouchers; create builds the default implementation.
 */
interface RedeemedVoucherSource {

    /**
     * Loads the loyalty vouchers the customer has already redeemed.
     */
    fun loadRedeemedVouchers(): q_2<List<LoyaltyVoucher>>
}
