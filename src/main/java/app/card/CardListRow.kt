package app.card

import se.velvivio.api.domain.CardStatus
import se.velvivio.ui.card.CardReason
import se.velvivio.ui.card.CardType

/**
 * A row shown in the card list.
 */
internal sealed class CardListRow {
    data class Card(
        val cardNumber: String,
        val status: CardStatus,
        val cardType: CardType
    ) : CardListRow()

    data class Button(
        val title: Int,
        val isEnabled: Boolean
    ) : CardListRow()

    data class Description(
        val icon: Int,
        val description: Int
    ) : CardListRow()

    /**
     * LinkedHashMap keeps options in the order they were inserted.
     */
    data class Selection(
        val type: CardReason,
        val title: Int,
        val value: Any?,
        val options: LinkedHashMap<Int, Int>?
    ) : CardListRow()
}
