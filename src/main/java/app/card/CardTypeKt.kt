/*
 * Maps a card to the CardType whose label equals its type, else BankCard.
 */
package app.card

import se.velvivio.api.domain.Card
import se.velvivio.ui.card.CardType

fun Card.toCardType(): CardType {
    return CardType.values().firstOrNull { type == it.label } ?: CardType.BankCard
}
