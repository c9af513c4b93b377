package cardlost

import t7.q_2

/**
 * Here the card id is a String, unlike the Int ids elsewhere.
 */
interface CardRepository {

    fun observeCard(): q_2<UnauthorizedPurchaseInData>

    fun submitDispute(cardId: String, disputeReason: String): q_2<Boolean>
}
