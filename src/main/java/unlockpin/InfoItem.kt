/*
 * Describes the rows of the unlock-PIN info list: a card, a numbered step with its string
 * resource, or a button title.
 */
package unlockpin

import androidx.annotation.StringRes
import se.velvivio.api.domain.CardStatus
import se.velvivio.ui.card.CardType

sealed class InfoItem {
    data class Card(val cardNumber: String, val status: CardStatus, val cardType: CardType) : InfoItem()
    data class Description(val step: String, @StringRes val description: Int) : InfoItem()
    data class Button(@StringRes val title: Int) : InfoItem()
}
