/*
 * Maps a Single list of cards to an Option holding the first card whose id matches, or None when
 * none matches or the list is empty.
 */
package app.repository

import app.service.Option
import app.service.fromNullable
import se.velvivio.api.domain.Card
import io.reactivex.Single

fun Single<List<Card>>.findCardById(cardId: Int): Single<Option<Card>> = this.map { cards -> findCardInList(cardId, cards) }

private fun findCardInList(cardId: Int, cards: List<Card>): Option<Card> {
    cards.forEach { card ->
        if (card.id == cardId) return fromNullable(card)
    }
    return fromNullable(null)
}
