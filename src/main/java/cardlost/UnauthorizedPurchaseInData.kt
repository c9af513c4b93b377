/*
 * Card details plus nullable contact email and phone, as emitted by CardRepository.observeCard.
 */
package cardlost

import se.velvivio.api.domain.CardStatus
import se.velvivio.ui.card.CardType

data class UnauthorizedPurchaseData(
    val cardId: Int,
    val cardNumber: String,
    val cardType: CardType,
    val cardStatus: CardStatus,
    val email: String?,
    val phoneNumber: String?
)
