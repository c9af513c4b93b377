/*
 * Builds a CardSource for one card id. Each card list that observeCards emits is read on the io
 * scheduler and reduced to that card's masked number, type and status.
 */
package cardlost

import app.schedulers.SchedulerProvider
import app.service.BankRepository
import app.card.toCardType
import io.reactivex.Flowable
import se.velvivio.api.domain.Card
import se.velvivio.api.domain.status

object CardSourceFactory {

    fun create(cardId: Int,
               serviceFacade: BankRepository,
               schedulerProvider: SchedulerProvider): CardSource {
        return object: CardSource {
            override fun observeCard(): Flowable<CardDisputeReason> {
                return serviceFacade.cardsStore
                        .observeCards()
                        .subscribeOn(schedulerProvider.io())
                        .map { cards -> findCard(cardId, cards) }
            }

            private fun findCard(cardId: Int, allCards: List<Card>): CardDisputeReason {
                // If an emitted list lacks the id, first throws, and the Flowable terminates with
                // that error.
                val card = allCards.first { it.id == cardId }
                return CardDisputeReason(cardId, card.maskedCardNumber, card.toCardType(), card.status)
            }
        }
    }
}
