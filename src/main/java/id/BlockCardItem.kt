/*
 * Sealed row types for one list: a card summary, an icon with a description, a button that can be
 * disabled, and an input selection row.
 */
package id

import se.velvivio.api.domain.CardStatus
import se.velvivio.ui.card.CardType
import se.velvivio.ui.card.block.InputKind

sealed class BlockCardItem {

    data class CardItem(
        val cardNumber: String,
        val status: CardStatus,
        val cardType: CardType
    ) : BlockCardItem()

    data class DescriptionItem(
        val icon: Int,
        val description: Int
    ) : BlockCardItem()

    data class ButtonItem(
        val title: Int,
        val isEnabled: Boolean
    ) : BlockCardItem()

    /**
     * The value is untyped and may be null; options defaults to null, and a LinkedHashMap keeps
     * its entries in insertion order.
     */
    data class SelectionItem(
        val type: InputKind,
        val title: Int,
        val value: Any?,
        val options: LinkedHashMap<out Any, out Any>? = null
    ) : BlockCardItem()
}
