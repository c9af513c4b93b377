/*
 * Builds a CardDisputeInteractor that subscribes to the service facade's card store on the io
 * scheduler. It turns the card with the requested id, together with the current customer and
 * log-in type, into one CustomerCardData.
 */
package card.dispute2

import app.card.toCardType
import app.service.ServiceFacade
import io.reactivex.Single
import app.schedulers.SchedulerProvider
import se.velvivio.api.domain.Card
import se.velvivio.api.domain.status

fun create(serviceFacade: ServiceFacade, schedulerProvider: SchedulerProvider): CardDisputeInteractor {
    return object : CardDisputeInteractor {

        private fun findCard(serviceFacade: ServiceFacade, cardId: Int, cards: List<Card>): CustomerCardData {
            // If no card has this id, first throws NoSuchElementException, which map turns into an
            // error of the returned Single.
            val card = cards.first { it.id == cardId }
            val customer = serviceFacade.getCustomer()
            // customerId is null whenever getCustomer returns null; the other fields come from the
            // matched card or the facade.
            return CustomerCardData(
                customerId = customer?.customerId,
                logInType = serviceFacade.getLogInType(),
                cardId = cardId,
                cardNumber = card.maskedCardNumber,
                cardType = card.toCardType(),
                cardStatus = card.status
            )
        }

        override fun cardDisputeFor(cardId: Int): Single<CustomerCardData> {
            return serviceFacade.cardsStore
                .getCards()
                .subscribeOn(schedulerProvider.io())
                .map { findCard(serviceFacade, cardId, it) }
        }

    }
}
