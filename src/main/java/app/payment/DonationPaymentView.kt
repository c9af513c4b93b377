/*
 * Contract a donation payment screen implements so its caller can show transfer confirmations,
 * payment assignments, bundles of unsigned assignments, messages and failures, or navigate back.
 */
package app.payment

import se.velvivio.api.domain.RecipientType
import se.velvivio.api.domain.ReferenceType

interface DonationPaymentView {
    fun showTransferConfirmation(
        fromAccount: String,
        toAccountName: String,
        accountNo: String,
        amount: Double
    )

    /**
     * Unlike in showTransferConfirmation, fromAccount may be null here.
     */
    fun showPaymentAssignment(
        fromAccount: String?,
        toRecipientId: String,
        toRecipientType: RecipientType,
        recipientAccountNo: String,
        referenceType: ReferenceType,
        reference: String,
        memo: String,
        amount: Double
    )

    fun showMessage(message: String)

    fun navigateBack()

    fun showFailure(throwable: Throwable)

    fun showPaymentBundle(viewData: PaymentBundleState)
}
