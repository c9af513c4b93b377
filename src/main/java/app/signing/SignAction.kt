package app.signing

import se.velvivio.api.domain.Assignment
import se.velvivio.api.domain.MelmeVikRecipient
import se.velvivio.api.domain.request.CreateCardDisputeRequest
import se.velvivio.api.domain.responses.CytaTorInitResponse
import app.service.BankRepository
import app.invoice.action.MelmeVikAction
import org.koin.core.KoinComponent

/**
 * Handles whichever flow we should use when we want to initiate a sign action.
 * The first time we request a challenge we should use requestChallenge.
 * The second time we send the confirmation code we should use confirmChallenge.
 */
interface SignAction : KoinComponent {

    fun requestChallenge(): io.reactivex.Single<String>

    /**
     * challengeCode is the value from requestChallenge; responseCode is what the user entered for
     * it.
     */
    fun confirmChallenge(challengeCode: String, responseCode: String): io.reactivex.Single<Unit>

    /**
     * The target is fixed now, and the request id is supplied later when the returned function is
     * called.
     */
    fun completeWithRequestId(): (String) -> io.reactivex.Completable

    fun initCytaTor(): io.reactivex.Single<CytaTorInitResponse>


    companion object Factory {

        // extra must match signType: a String for ELECTRONIC_INVOICE_RECIPIENT, an Assignment for
        // update and delete, an MelmeVikRecipient or a CreateCardDisputeRequest. A
        // mismatched or null value fails the cast here. UNSIGNED_ASSIGNMENTS ignores extra.
        fun create(serviceFacade: BankRepository, signType: MelmeVikAction,
            extra: Any?): SignAction =
            when (signType) {

                MelmeVikAction.UNSIGNED_ASSIGNMENTS -> SignAssignmentsRepository(
                    serviceFacade)

                MelmeVikAction.ELECTRONIC_INVOICE_RECIPIENT -> OpenAccountState(
                    serviceFacade, (extra as String))

                MelmeVikAction.UPDATE_ASSIGNMENT -> SignUpdateRepository(
                    serviceFacade, extra as Assignment)

                MelmeVikAction.DELETE_ASSIGNMENT -> DeleteAssignmentAction(
                    serviceFacade, (extra as Assignment))

                MelmeVikAction.DELETE_ELECTRONIC_INVOICE_RECIPIENT -> InvoiceSection(
                    serviceFacade, (extra as MelmeVikRecipient))

                MelmeVikAction.CARD_DISPUTE -> CardDisputeAction(
                    serviceFacade, (extra as CreateCardDisputeRequest))
            }

    }

}
