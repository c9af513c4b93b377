package app.repository

import app.service.Option
import service.fromNullable
import se.velvivio.api.domain.Card
import t7.q_2

/**
 * Emits the first card whose id matches.
 */
fun q_2<List<Card>>.findCardById(cardId: Int): q_2<Option<Card>> = this.w { cards -> findCardInList(cardId, cards) }

private fun findCardInList(cardId: Int, cards: List<Card>): Option<Card> {
    cards.forEach { card ->
        if (card.id == cardId) return fromNullable(card)
    }
    // No match yields fromNullable(null) rather than an error.
    return fromNullable(null)
}
