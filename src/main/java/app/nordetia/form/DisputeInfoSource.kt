/*
 * Contract for loading a card's dispute customer info and for updating contact details.
 */
package app.nordetia.form

import io.reactivex.Single

interface DisputeInfoSource {
  fun loadDisputeInfo(): Single<CustomerInfo>
  fun updateContactInfo(email: String?, phoneNumber: String?): Single<Boolean>
}
