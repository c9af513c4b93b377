package cardlost

/**
 * BlockCard uses the Int card id; Next carries the chosen reason.
 */
sealed class CardAction {
    data class BlockCard(val cardId: Int) : CardAction()
    data class Next(val reason: DisputeReason) : CardAction()
}
