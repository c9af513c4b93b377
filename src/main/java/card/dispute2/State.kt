package card.dispute2

import card.dispute.CardTransactionDispute

/**
 * isLoading and dispute have no default and must be given; both terms flags start false.
 */
data class State(
    val isLoading: Boolean,
    val customerCardData: CustomerCardData? = null,
    val dispute: CardTransactionDispute,
    val acceptedTerms: Boolean = false,
    val acceptedAwareOf: Boolean = false,
)
