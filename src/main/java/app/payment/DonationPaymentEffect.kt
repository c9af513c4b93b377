/*
 * Sealed set of effects for a donation payment screen: dialog, loading, error, dismiss, close,
 * copying an assignment, or GoToEgiro for an event id; a when over them needs no else branch.
 */
package app.payment

import se.velvivio.api.domain.Assignment

sealed class DonationPaymentEffect {
    data class ShowDialog(val title: String) : DonationPaymentEffect()
    data class HandleError(val throwable: Throwable) : DonationPaymentEffect()
    object Dismiss : DonationPaymentEffect()
    object Close : DonationPaymentEffect()

    data class CopyAssignment(
        val assignment: Assignment,
        val isTransfer: Boolean
    ) : DonationPaymentEffect()


    data class ShowLoading(val message: String) : DonationPaymentEffect()

    data class GoToEgiro(val eventId: String) : DonationPaymentEffect()
}
