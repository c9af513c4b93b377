/*
 * Wraps the collected dispute; toString prints only that dispute.
 */
package card.dispute

internal data class CardDisputeState(val cardDispute: CardTransactionDispute) {

    override fun toString(): String = "State(cardDispute=$cardDispute)"
}
