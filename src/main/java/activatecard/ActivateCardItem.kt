/*
 * Holds the row types of the activation list, each becoming one or more list views, with texts
 * given as string resource ids.
 */
package activatecard

import androidx.annotation.StringRes
import se.velvivio.api.domain.CardStatus
import se.velvivio.ui.card.CardType
import se.velvivio.ui.card.activate.CardDetailField

sealed class ActivateCardItem {
    data class Card(
        val cardNumber: String,
        val status: CardStatus,
        val cardType: CardType
    ) : ActivateCardItem()

    /**
     * Error text, when present, replaces the description as the row's subtitle.
     */
    data class InputItem(
        val field: CardDetailField,
        val icon: Int,
        @StringRes val hint: Int,
        @StringRes val description: Int?,
        val value: String,
        @StringRes val errorText: Int?
    ) : ActivateCardItem()

    data class Description(
        @StringRes val description: Int
    ) : ActivateCardItem()

    data class Button(
        @StringRes val title: Int,
        val isEnabled: Boolean
    ) : ActivateCardItem()
}
