/*
 * Implements SignAction for a card dispute by passing one CreateCardDisputeRequest to
 * BankRepository at each signing step. The challenge flow requests a code and then sends a copy of
 * the request that carries the challenge and response codes. The request-id flow starts with
 * initCytaTor and finishes by sending a copy that carries the request id.
 */
package app.signing

import se.velvivio.api.domain.request.CreateCardDisputeRequest
import se.velvivio.api.domain.responses.CreateCardDisputeResponse
import se.velvivio.api.domain.responses.CytaTorInitResponse
import app.service.BankRepository

class CardDisputeAction(private val serviceFacade: BankRepository,
    private val createCardDisputeRequest: CreateCardDisputeRequest) : SignAction {

    override fun requestChallenge(): io.reactivex.Single<String> =
        serviceFacade.createDigitalClaimChallengeCode(createCardDisputeRequest)

    override fun confirmChallenge(challengeCode: String, responseCode: String): io.reactivex.Single<Unit> {
        // Both codes travel inside the request itself, not as separate arguments to the
        // repository.
        val disputeRequest = createCardDisputeRequest.copy(challengeCode = challengeCode,
            responseCode = responseCode)
        return serviceFacade.createCardDispute(disputeRequest)
            .map { mapToUnit(it) }
    }

    private fun mapToUnit(response: CreateCardDisputeResponse) {
        // Only completion matters; the response content is discarded.
    }

    /**
     * The caller gets a function and supplies the request id later; each call of it sends a new
     * request.
     */
    override fun completeWithRequestId(): (String) -> io.reactivex.Completable = {
        serviceFacade.createBankIdCardDispute(createCardDisputeRequest.copy(requestId = it)).toCompletable()
    }

    override fun initCytaTor(): io.reactivex.Single<CytaTorInitResponse> =
        serviceFacade.initCardDisputeBankId(createCardDisputeRequest)

}
