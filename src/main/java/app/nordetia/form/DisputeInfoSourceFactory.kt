/*
 * Builds a DisputeInfoSource for one card id. Loading fetches the card and the cached delayed
 * customer information on the IO scheduler and combines them into a CustomerInfo. Updating sends
 * the new contact details through the service facade.
 */
package app.nordetia.form

import app.repository.findCardById
import app.schedulers.SchedulerProvider
import se.velvivio.api.domain.Card
import se.velvivio.api.domain.ContactInformation
import se.velvivio.api.domain.responses.DelayedCustomerInformationResponse
import app.service.Option
import app.service.ServiceFacade
import app.service.getOrNull
import io.reactivex.Single

fun create(
  cardId: Int,
  serviceFacade: ServiceFacade,
  schedulerProvider: SchedulerProvider
): DisputeInfoSource {
  return object : DisputeInfoSource {
    override fun loadDisputeInfo(): Single<CustomerInfo> {
      val cardSingle = serviceFacade.cardsStore.getCards().findCardById(cardId)
        .subscribeOn(schedulerProvider.io())
      val customerInfoSingle = serviceFacade.delayedCustomerInfoCache.getCurrent()
        .subscribeOn(schedulerProvider.io())

      // zip emits only once both Singles succeed and fails as soon as either fails, so a failed
      // customer-information fetch yields no CustomerInfo, even when the card was found.
      return Single
        .zip(cardSingle, customerInfoSingle) { card: Option<Card>, customerInfo: DelayedCustomerInformationResponse ->
          card to customerInfo
        }
        .map {
          // The card lookup yields an Option, unwrapped with getOrNull; email and phone come from
          // the customer-information response, not from the card.
          val card = it.first.getOrNull()
          val email = it.second.email
          val phoneNumber = it.second.mobilePhone
          CustomerInfo(card, email, phoneNumber)
        }
    }

    override fun updateContactInfo(email: String?, phoneNumber: String?): Single<Boolean> {
      val contactInformation = ContactInformation.createContactInformation(email, phoneNumber)
      return serviceFacade.updateContactInformation(contactInformation)
        .subscribeOn(schedulerProvider.io())
    }
  }
}
