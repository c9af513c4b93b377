/*
 * Implements SignAction for deleting an assignment, passing the held Assignment to each
 * BankRepository call. The challenge code is read from the service response after handleResponse
 * processes it. Confirmation sends that code with the user's response code. The request-id flow
 * starts with initDeleteAssignmentBankId and ends through deleteAssignmentEventBankId.
 */
package app.signing

import se.velvivio.api.domain.Assignment
import se.velvivio.api.domain.responses.CytaTorInitResponse
import se.velvivio.api.domain.responses.SignResponse
import app.service.BankRepository

class DeleteAssignmentAction(private val serviceFacade: BankRepository,
    private val assignment: Assignment) : SignAction {


    override fun requestChallenge(): io.reactivex.Single<String> =
        serviceFacade.icaBankService.createChallengeCodeDelete(assignment).map { serviceFacade.handleResponse(it).challengeCode }


    override fun confirmChallenge(challengeCode: String, responseCode: String): io.reactivex.Single<Unit> {
        return serviceFacade.deleteAssignmentEvent(challengeCode, responseCode, assignment)
            .map { mapToUnit(it) }
    }

    private fun mapToUnit(response: SignResponse) {
        // Only completion matters; the response content is discarded.
    }


    /**
     * Returns a function, so the delete is sent only once a request id is supplied.
     */
    override fun completeWithRequestId(): (String) -> io.reactivex.Completable = {
        serviceFacade.deleteAssignmentEventBankId(it, assignment)
    }


    override fun initCytaTor(): io.reactivex.Single<CytaTorInitResponse> =
        serviceFacade.initDeleteAssignmentBankId(assignment)

}
