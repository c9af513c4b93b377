/*
 * Implements SignAction for removing one e-invoice recipient, and every BankRepository call gets
 * the recipient fixed at construction. One delete call serves both signing methods: the challenge
 * path passes both codes with a null request id, and the BankId path passes only the request id.
 */
package app.signing

import app.service.BankRepository
import io.reactivex.Completable
import io.reactivex.Single
import se.velvivio.api.domain.MelmeVikRecipient
import se.velvivio.api.domain.SignMethod
import se.velvivio.api.domain.responses.CytaTorInitResponse

/**
 * Signs the removal of an e-invoice sender (DELETE_ELECTRONIC_INVOICE_RECIPIENT) given at
 * construction.
 */
class InvoiceSection(
    private val serviceFacade: BankRepository,
    private val recipient: MelmeVikRecipient
) : SignAction {
    override fun requestChallenge(): Single<String> = serviceFacade.createRecipientDeleteChallengeCode(recipient)

    /**
     * map { } drops the response, so callers get Unit once the delete succeeds, and errors still
     * propagate.
     */
    override fun confirmChallenge(challengeCode: String, responseCode: String): Single<Unit> =
        serviceFacade.deleteMelmeVikRecipient(SignMethod.Challenge, challengeCode, responseCode, null, recipient).map { }

    /**
     * Returns a function, so no request is made until it is invoked with a request id;
     * ignoreElement keeps only completion or error.
     */
    override fun completeWithRequestId(): (String) -> Completable = { requestId: String ->
        serviceFacade.deleteMelmeVikRecipient(SignMethod.BankId, null, null, requestId, recipient).ignoreElement()
    }

    override fun initCytaTor(): Single<CytaTorInitResponse> = serviceFacade.initDeleteMelmeVikRecipientBankId(recipient)
}
