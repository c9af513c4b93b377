/*
 * Card actions: block a card by id, or proceed with a dispute reason.
 */
package cardlost

sealed class CardAction {
    data class BlockCardAction(val cardId: Int) : CardAction()
    data class NextAction(val reason: DisputeReason) : CardAction()
}
