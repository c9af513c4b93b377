/*
 * Rows the dispute screen lists: a card summary, plain info text, or a selectable option whose
 * description may be null. Because the class is sealed, a when can cover all three without an
 * else.
 */
package dispute

import se.velvivio.api.domain.CardStatus
import se.velvivio.ui.card.CardType

sealed class DisputeItem {
    data class CardItem(
        val cardNumber: String,
        val cardType: CardType,
        val cardStatus: CardStatus,
        val cardTypeText: String
    ) : DisputeItem()

    data class InfoItem(
        val description: String
    ) : DisputeItem()

    data class SelectableItem(
        val title: String,
        val description: String?
    ) : DisputeItem()
}
