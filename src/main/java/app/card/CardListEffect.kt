/*
 * Card list payloads: a card's number, status and type, or a step with an Int description.
 */
package app.card

import se.velvivio.api.domain.CardStatus
import se.velvivio.ui.card.CardType

sealed class CardListEffect {
    data class CardEffect(val cardNumber: String, val status: CardStatus, val cardType: CardType) : CardListEffect()
    data class StepDescription(val step: String, val description: Int) : CardListEffect()
}
