package card.dispute2

import se.velvivio.api.domain.CardStatus
import se.velvivio.ui.card.CardType

/**
 * Sealed, so a when over the list rows must handle every row kind.
 */
sealed class DisputeListItem {

    data class Header(val title: String) : DisputeListItem()

    data class Card(
        val cardNumber: String,
        val cardType: CardType,
        val cardStatus: CardStatus,
        val title: String,
    ) : DisputeListItem()

    data class FormItem(
        val title: String,
        val value: String?,
        val subTitle: String? = null,
    ) : DisputeListItem()

    data class CheckItem(
        val type: SignAgreementType,
        val selected: Boolean,
        val title: String,
        val subTitle: String,
    ) : DisputeListItem()

    data class TransactionItem(
        val id: String,
        val header: String,
        val title: String,
        val amount: String,
    ) : DisputeListItem()

    data class Button(
        val title: String,
        val icon: Int?,
        val enabled: Boolean,
    ) : DisputeListItem()

    /**
     * The id keeps two spacers of equal height from comparing equal as data classes.
     */
    data class Space(
        val id: String,
        val heightInDp: Int
    ) : DisputeListItem()
}
