package app.loyalty

import se.velvivio.api.domain.loyalty.LoyaltyVoucher
import io.reactivex.Single

/**
 * Source of the customer's redeemed loyalty vouchers; create builds the default implementation.
 */
interface RedeemedVoucherSource {

    /**
     * Loads the loyalty vouchers the customer has already redeemed.
     */
    fun loadRedeemedVouchers(): Single<List<LoyaltyVoucher>>
}
