/*
 * Holds the sign screen's state: a loading flag, the dispute, optional card data, and two
 * acceptance flags that start false.
 */
package card.dispute2

import card.dispute.CardTransactionDispute

data class CardDisputeSignContent(
    val isLoading: Boolean,
    val customerCardData: CustomerCardData? = null,
    val dispute: CardTransactionDispute,
    val termsAccepted: Boolean = false,
    val awareOfAccepted: Boolean = false,
)
