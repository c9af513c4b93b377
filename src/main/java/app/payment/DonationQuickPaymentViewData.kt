/*
 * Flags and selected account text for the donation quick-payment section.
 */
package app.payment

data class DonationQuickPaymentViewData(
    val showDonationQuickPayment: Boolean,
    val showSelectedPaymentAccount: Boolean,
    val showChangeDefaultAccountButton: Boolean,
    val selectedPaymentAccount: String
)
