/*
 * Works out whether the customer is a loyalty member and caches that Boolean under the empty
 * barcode. A missing id yields false. Either engagement card flag yields true. Only when neither
 * applies is the membership endpoint queried.
 */
package app.repository

import app.service.Option
import app.service.getOrNull
import se.velvivio.api.domain.Engagement
import se.velvivio.api.domain.loyalty.responses.LoyaltyIcaMemberResponse
import io.reactivex.Single
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.StoreBuilder

class LoyaltyMemberStore(
    private val getMainFrameCustomerId: () -> String?,
    private val getCustomerEngagement: () -> Single<Option<Engagement>>,
    private val getIsLoyaltyMember: (String) -> Single<LoyaltyIcaMemberResponse>,
) {
    private val store =
        StoreBuilder.barcode<Boolean>()
            .fetcher { customerKey ->
                val id = getMainFrameCustomerId()
                // Null and "" both take the false branch, so no engagement or network call is
                // made.
                if (!id.isNullOrEmpty()) {
                    getCustomerEngagement().flatMap { engagementOpt ->
                        val isMember =
                            engagementOpt.getOrNull()?.let {
                                it.hasCardICALoyalty || it.hasCardICALoyaltyDebitPayment
                            } ?: false

                        if (!isMember) {
                            // For example, if an engagement is present but both flags are false,
                            // the answer is the response's isLoyaltyCustomer, requested on the IO
                            // scheduler.
                            getIsLoyaltyMember(id)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .map { response -> response.isLoyaltyCustomer }
                        } else {
                            Single.just(true)
                        }
                    }
                } else {
                    Single.just(false)
                }
            }
            .open()

    fun loyaltyStatus(): Single<Boolean> {
        return store.get(BarCode.empty())
    }
}
