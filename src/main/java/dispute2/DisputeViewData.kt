/*
 * Defines the item kinds the dispute list builder switches on: a card, a headed group of
 * transactions, an error with retry, and a loader.
 */
package dispute2

import androidx.annotation.DrawableRes
import se.velvivio.api.domain.CardStatus
import se.velvivio.ui.card.CardType

sealed class DisputeViewData {
    data class Card(
        val cardNumber: String,
        val status: CardStatus,
        val cardType: CardType,
        val cardTypeText: String
    ): DisputeViewData()

    data class TransactionGroup(
        val header: String,
        val transactions: List<Transaction>
    ): DisputeViewData()

    /**
     * Transaction does not extend DisputeViewData, so it appears only inside a TransactionGroup.
     */
    data class Transaction(
        val id: String,
        val header: String,
        val title: String,
        val subTitle: String,
        val amount: String,
        val isSelected: Boolean,
        val isSelectable: Boolean
    )

    data class TransactionError(
        val message: String,
        @DrawableRes val icon: Int,
        val retryButtonText: String
    ): DisputeViewData()

    object Loader : DisputeViewData()
}
