/*
 * Card identity and display details that ScreenState keeps in its data field.
 */
package cardlost

import se.velvivio.api.domain.CardStatus
import se.velvivio.ui.card.CardType

data class CardDisputeReason(
    val cardId: Int,
    val cardNumber: String,
    val cardType: CardType,
    val cardStatus: CardStatus
)
