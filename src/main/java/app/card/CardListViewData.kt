/*
 * Immutable value holding one card's id, name, number, status, type and its list of information
 * items.
 */
package app.card

import se.velvivio.api.domain.CardStatus
import se.velvivio.ui.card.CardType

data class CardListViewData(
    val cardId: Int,
    val cardName: String,
    val cardNumber: String,
    val status: CardStatus,
    val cardType: CardType,
    val cardInformationItems: List<CardItem>
)
