package app.nordetia.form

import t7.q_2

/**
 * Reads card and contact details, and writes edited contact details back.
 */
interface DisputeInfoSource {
  fun loadDisputeInfo(): q_2<CustomerInfo>
  fun updateContactInfo(email: String?, phoneNumber: String?): q_2<Boolean>
}
