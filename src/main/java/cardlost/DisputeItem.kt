/*
 * Defines the rows the dispute-reason screen shows: the card, the reason selector with its
 * optional description, and an info text.
 */
package cardlost

import se.velvivio.api.domain.CardStatus
import se.velvivio.ui.card.CardType

sealed class DisputeItem {
    data class Card(
        val cardNumber: String,
        val cardType: CardType,
        val cardStatus: CardStatus
    ) : DisputeItem()

    data class SelectableItem(
        val title: String,
        val description: String?
    ) : DisputeItem()

    data class Info(
        val description: String
    ) : DisputeItem()
}
