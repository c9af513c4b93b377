/*
 * Row models for a list, ranging from static spacing, text and card rows to form inputs keyed by
 * FormField that hold a current value and an optional error.
 */
package cardlost

import se.velvivio.api.domain.CardStatus
import se.velvivio.ui.card.CardType

sealed class UiItem {
    /**
     * The id lets two spacers of equal height compare as unequal data class values.
     */
    data class SpaceItem(val id: String, val heightInDp: Int) : UiItem()
    data class HeaderItem(val title: String) : UiItem()
    data class InfoItem(val description: String) : UiItem()
    data class CardItem(val cardNumber: String, val cardType: CardType, val cardStatus: CardStatus) :
        UiItem()

    data class EditableItem(
        val type: FormField,
        val title: String,
        val value: String?,
        val subTitle: String? = null,
        val error: String? = null,
        val maxLength: Int? = null
    ) :
        UiItem()

    data class SelectableItem(
        val type: FormField,
        val title: String,
        val options: List<String>,
        val value: String?,
        val error: String?
    ) : UiItem()

    data class ButtonItem(val title: String, val isEnabled: Boolean) : UiItem()
}
