/*
 * Builds an OptionsInteractor that lists every dispute reason of the chosen kind, in enum order,
 * as DisputeOption values with resolved strings. The two kinds differ only in which resource fills
 * the subtitle: subTitleRes for card reasons, exampleRes for purchase ones.
 */
package app.dialoglist

import app.common.StringProvider
import cardlost.DisputeReason as CardDisputeReasonCode
import dispute.DisputeReason as PurchaseErrorEventsCode
import io.reactivex.Single

object ItemsFactory {
    @JvmStatic
    fun create(type: DisputeKind, stringProvider: StringProvider): OptionsInteractor {
        return object : OptionsInteractor {
            override fun getOptions(): Single<List<DisputeOption>> {
                return when (type) {
                    DisputeKind.CardDisputeReason -> {
                        // Single.just takes a ready list, so strings resolve on the thread calling
                        // getOptions, not on the subscribeOn scheduler.
                        Single.just(
                            CardDisputeReasonCode.values().map {
                                DisputeOption(
                                    it.code,
                                    stringProvider.getString(it.titleRes),
                                    it.subTitleRes?.let { stringProvider.getString(it) },
                                )
                            }
                        )
                    }
                    DisputeKind.PurchaseErrorEvents -> {
                        Single.just(
                            PurchaseErrorEventsCode.values().map {
                                DisputeOption(
                                    it.code,
                                    stringProvider.getString(it.titleRes),
                                    it.exampleRes?.let {
                                        stringProvider.getString(it)
                                    }
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}
