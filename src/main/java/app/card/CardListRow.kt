/*
 * Defines the closed set of row kinds in the card list: card summary, button, description with
 * icon, and selectable reason.
 */
package app.card

import se.velvivio.api.domain.CardStatus
import se.velvivio.ui.card.CardReason
import se.velvivio.ui.card.CardType

/**
 * A row shown in the card list.
 */
sealed class CardListRow {
    data class CardRow(
        val cardNumber: String,
        val status: CardStatus,
        val cardType: CardType
    ) : CardListRow()

    data class ButtonRow(
        val title: Int,
        val isEnabled: Boolean
    ) : CardListRow()

    data class DescriptionRow(
        val icon: Int,
        val description: Int
    ) : CardListRow()

    /**
     * Options map Int keys to Int values in insertion order, or null when there are none.
     */
    data class SelectionRow(
        val type: CardReason,
        val title: Int,
        val value: Any?,
        val options: LinkedHashMap<Int, Int>?
    ) : CardListRow()
}
