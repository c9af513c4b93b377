/*
 * State passed to showPaymentBundle: unsigned assignments, a total amount, and quick-payment
 * settings.
 */
package app.payment

import se.velvivio.api.domain.Assignment

data class PaymentBundleState(
    val unsignedAssignments: List<Assignment>,
    val totalAmount: Double,
    val donationQuickPaymentViewData: DonationQuickPaymentViewData
)
