/*
 * Snapshot of the dispute form: the loading flag, customer, reason, entered values and per-field
 * errors. The next button starts disabled.
 */
package app.nordetia.form

import dispute.DisputeReason

data class State(
  val isLoading: Boolean,
  val customerInfo: CustomerInfo?,
  val event: DisputeReason,
  val amount: Int?,
  val email: String?,
  val phoneNumber: String?,
  val description: String?,
  val validationErrors: MutableMap<DisputeField, String>,
  val isNextButtonEnabled: Boolean = false
)
