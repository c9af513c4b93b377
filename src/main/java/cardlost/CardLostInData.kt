/*
 * Input for the card-lost flow: card identity, type, status, and optional email and phone.
 */
package cardlost

import se.velvivio.api.domain.CardStatus
import se.velvivio.ui.card.CardType

data class CardLostInData(
    val cardId: Int,
    val cardNumber: String,
    val cardType: CardType,
    val cardStatus: CardStatus,
    val email: String?,
    val phoneNumber: String?
)
