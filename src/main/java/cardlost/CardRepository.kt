package cardlost

import io.reactivex.Single

/**
 * Here the card id is a String, unlike the Int ids elsewhere.
 */
interface CardRepository {

    fun observeCard(): Single<UnauthorizedPurchaseInData>

    fun submitDispute(cardId: String, disputeReason: String): Single<Boolean>
}
