/*
 * Builds a DisputeRepository for one card id that reads that card's details along with the
 * customer's contact data, and sends updated contact data back. getCardsStream fetches the cached
 * customer information and the card list on the io scheduler, zips them, then keeps only the card
 * with the given id. validateCard wraps the email and phone in a ContactInformation and passes it
 * to updateContactInformation.
 */
package cardlost

import app.schedulers.SchedulerProvider
import app.service.BankRepository
import app.card.toCardType
import io.reactivex.Single
import se.velvivio.api.domain.Card
import se.velvivio.api.domain.ContactInformation
import se.velvivio.api.domain.responses.DelayedCustomerInformationResponse
import se.velvivio.api.domain.status

object CardDetailsGatewayFactory {

    fun create(cardId: Int,
               serviceFacade: BankRepository,
               schedulerProvider: SchedulerProvider): DisputeRepository {
        return object: DisputeRepository {
            override fun getCardsStream(): Single<CardLostInData> {
                val delayedCustomerInformationStream = serviceFacade.delayedCustomerInfoCache
                        .getCurrent()
                        .subscribeOn(schedulerProvider.io())
                
                val cards = serviceFacade.cardsStore.getCards().subscribeOn(schedulerProvider.io())

                // zip emits only after both sources succeed and fails if either fails. So an error
                // in the customer information or the card list ends the stream with no partial
                // data.
                return Single.zip(delayedCustomerInformationStream, cards, { customerInformation, cards -> combine(customerInformation, cards) })
                        .map { toCardInfo(cardId, it) }
            }

            private fun combine(customerInfo: DelayedCustomerInformationResponse, cards: List<Card>): Pair<DelayedCustomerInformationResponse, List<Card>> {
                return customerInfo to cards
            }

            private fun toCardInfo(cardId: Int, it: Pair<DelayedCustomerInformationResponse, List<Card>>): CardLostInData {
                // The name card here holds the customer information, which supplies the email and
                // mobile phone.
                val (card, cards) = it
                // first throws NoSuchElementException when no card has this id, and subscribers
                // receive that as the Single's error.
                val targetCard = cards.first { it.id == cardId }
                return CardLostInData(cardId, targetCard.maskedCardNumber, targetCard.toCardType(), targetCard.status, card.email, card.mobilePhone)
            }

            override fun validateCard(email: String?, phoneNumber: String?): Single<Boolean> {
                val contactInformation = ContactInformation.createContactInformation(email, phoneNumber)
                return serviceFacade.updateContactInformation(contactInformation).subscribeOn(schedulerProvider.io())
            }
        }
    }
}
