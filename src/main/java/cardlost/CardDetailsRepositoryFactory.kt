/*
 * Builds a CardRepository for one card id, following the same fetch pattern as the dispute gateway
 * but producing UnauthorizedPurchaseData. observeCard subscribes to the cached customer
 * information and the card list on the io scheduler and zips them. It then keeps the matching card
 * together with the customer's email and phone. submitDispute sends only the email and phone, as a
 * ContactInformation, to updateContactInformation and returns that call's Boolean.
 */
package cardlost

import app.schedulers.SchedulerProvider
import app.service.BankRepository
import io.reactivex.Single
import se.velvivio.api.domain.Card
import se.velvivio.api.domain.ContactInformation
import se.velvivio.api.domain.responses.DelayedCustomerInformationResponse
import se.velvivio.api.domain.status
import app.card.toCardType

object CardDetailsRepositoryFactory {

    fun create(cardId: Int,
               serviceFacade: BankRepository,
               schedulerProvider: SchedulerProvider): CardRepository {
        return object: CardRepository {

            private fun combine(customerInfo: DelayedCustomerInformationResponse, cards: List<Card>): Pair<DelayedCustomerInformationResponse, List<Card>> {
                return customerInfo to cards
            }

            private fun toCardInfo(cardId: Int, data: Pair<DelayedCustomerInformationResponse, List<Card>>): UnauthorizedPurchaseData {
                val (customerInformation, cards) = data
                // If no card in the list has cardId, first throws, and the Single returned by
                // observeCard fails with NoSuchElementException.
                val card = cards.first { it.id == cardId }
                return UnauthorizedPurchaseData(cardId, card.maskedCardNumber, card.toCardType(), card.status, customerInformation.email, customerInformation.mobilePhone)
            }

            override fun observeCard(): Single<UnauthorizedPurchaseData> {
                val customerInformation = serviceFacade.delayedCustomerInfoCache.getCurrent().subscribeOn(schedulerProvider.io())
                val cards = serviceFacade.cardsStore.getCards().subscribeOn(schedulerProvider.io())
                // Either source failing fails the zipped Single, so the mapping step never sees
                // partial data.
                return Single.zip(customerInformation, cards, { customerInfo, cards -> combine(customerInfo, cards) })
                        .map { toCardInfo(cardId, it) }

            }

            override fun submitDispute(email: String?, phoneNumber: String?): Single<Boolean> {
                val contactInformation = ContactInformation.createContactInformation(email, phoneNumber)
                return serviceFacade.updateContactInformation(contactInformation).subscribeOn(schedulerProvider.io())
            }
        }
    }
}
