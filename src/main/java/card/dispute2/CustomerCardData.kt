/*
 * Customer and card details for the sign screen. Building a request needs a numeric customerId and
 * a non-null logInType.
 */
package card.dispute2

import se.velvivio.api.domain.CardStatus
import se.velvivio.api.domain.LogInType
import se.velvivio.ui.card.CardType

data class CustomerCardData(
	val customerId: String?,
	val logInType: LogInType?,
	val cardId: Int,
	val cardNumber: String,
	val cardType: CardType,
	val cardStatus: CardStatus
)
