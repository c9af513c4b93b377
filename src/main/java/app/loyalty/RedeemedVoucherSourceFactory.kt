/*
 * Builds a RedeemedVoucherSource over BankRepository that fetches the customer's grouped loyalty
 * vouchers on the IO scheduler and keeps only the redeemed group.
 */
package app.loyalty

import app.service.BankRepository
import se.velvivio.api.domain.loyalty.LoyaltyVoucher
import se.velvivio.api.domain.loyalty.responses.LoyaltyVoucherGroupedResponse
import io.reactivex.Single

fun create(serviceFacade: BankRepository) = object : RedeemedVoucherSource {

    override fun loadRedeemedVouchers(): Single<List<LoyaltyVoucher>> {
        val customer = serviceFacade.getCustomer()
        return serviceFacade.getLoyaltyVouchers(customer?.mainFrameCustomerId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map { res ->
            res.toVouchers()
        }
    }

    // A missing redeemed group or voucher list gives an empty list, so subscribers never receive
    // null.
    private fun LoyaltyVoucherGroupedResponse.toVouchers(): List<LoyaltyVoucher> =
        this.redeemedVouchers?.loyaltyVouchers ?: emptyList()
}
