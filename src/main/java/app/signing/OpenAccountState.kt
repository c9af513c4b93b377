package app.signing

import app.service.BankRepository
import io.reactivex.Completable
import io.reactivex.Single
import se.velvivio.api.domain.responses.CytaTorInitResponse

/**
 * Signs the approval of an e-invoice's sender as a recipient (ELECTRONIC_INVOICE_RECIPIENT); every
 * step is bound to the invoice id given at construction.
 */
class OpenAccountState(
    private val serviceFacade: BankRepository,
    private val invoiceId: String
) : SignAction {
    override fun requestChallenge(): Single<String> = serviceFacade.getRecipientChallengeCode(invoiceId)

    override fun confirmChallenge(challengeCode: String, responseCode: String): Single<Unit> =
        serviceFacade.confirmMelmeVikRecipientWithChallengeCode(invoiceId, challengeCode, responseCode).map { }

    override fun completeWithRequestId(): (String) -> Completable = { requestId: String ->
        serviceFacade.confirmMelmeVikRecipientWithBankId(requestId, invoiceId)
    }

    override fun initCytaTor(): Single<CytaTorInitResponse> = serviceFacade.initRecipientBankId(invoiceId)
}
