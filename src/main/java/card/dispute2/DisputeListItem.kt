/*
 * Models every row kind a dispute list can show: headers, a card, form fields, agreement
 * checkboxes, transactions, a button and spacers. Because the class is sealed, a `when` over a row
 * can cover every kind without an else branch.
 */
package card.dispute2

import se.velvivio.api.domain.CardStatus
import se.velvivio.ui.card.CardType

sealed class DisputeListItem {

    data class HeaderItem(val title: String) : DisputeListItem()

    data class CardItem(
        val cardNumber: String,
        val cardType: CardType,
        val cardStatus: CardStatus,
        val title: String,
    ) : DisputeListItem()

    data class FormItem(
        val title: String,
        val description: String?,
        val subTitle: String? = null,
    ) : DisputeListItem()

    /**
     * As a data class, equality includes checked, so the same agreement row with its flag flipped
     * compares unequal to the old one.
     */
    data class CheckItem(
        val tag: SignAgreementType,
        val checked: Boolean,
        val title: String,
        val description: String,
    ) : DisputeListItem()

    data class TransactionItem(
        val id: String,
        val header: String,
        val title: String,
        val amount: String,
    ) : DisputeListItem()

    data class ButtonItem(
        val title: String,
        val icon: Int?,
        val isEnabled: Boolean,
    ) : DisputeListItem()

    /**
     * The tag lets two spacers with equal px still be told apart by equality.
     */
    data class SpaceItem(
        val tag: String,
        val px: Int
    ) : DisputeListItem()
}
