/*
 * Loads, by card id, the customer and card data for a card dispute.
 */
package card.dispute2

import io.reactivex.Single

interface CardDisputeInteractor {

    fun cardDisputeFor(cardId: Int): Single<CustomerCardData>
}
