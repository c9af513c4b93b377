/*
 * Models the rows of a dispute form as a sealed hierarchy, so code that renders or diffs the list
 * can match exhaustively on row kind. Input rows carry a CardDisputeField naming the field they
 * edit, a nullable current value and optional error text.
 */
package cardlost

import se.velvivio.api.domain.CardStatus
import se.velvivio.ui.card.CardType

sealed class FormItem {

    data class HeaderItem(
        val title: String
    ) : FormItem()

    data class InfoItem(
        val description: String
    ) : FormItem()

    data class EditableItem(
        val type: CardDisputeField,
        val title: String,
        val value: String?,
        val subTitle: String? = null,
        val error: String? = null,
        val maxLength: Int? = null
    ) : FormItem()

    data class SelectableItem(
        val type: CardDisputeField,
        val icon: Int? = null,
        val secondaryIcon: Int? = null,
        val title: String,
        val options: List<String>,
        val value: String?,
        val error: String? = null
    ) : FormItem()

    data class ButtonItem(
        val title: String,
        val enabled: Boolean
    ) : FormItem()

    data class CardItem(
        val cardNumber: String,
        val cardType: CardType,
        val cardStatus: CardStatus
    ) : FormItem()

    /**
     * The id keeps two spacers of equal height unequal under data-class equality.
     */
    data class SpaceItem(val id: String, val heightInDp: Int) : FormItem()
}
