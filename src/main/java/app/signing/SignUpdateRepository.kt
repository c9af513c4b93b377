/*
 * A `SignAction` that signs an update to one assignment. The assignment is fixed at construction
 * and passed to every `BankRepository` call, so one instance serves exactly one assignment.
 */
package app.signing

import app.service.BankRepository
import io.reactivex.Completable
import io.reactivex.Single
import se.velvivio.api.domain.Assignment
import se.velvivio.api.domain.responses.CytaTorInitResponse

class SignUpdateRepository(
    private val serviceFacade: BankRepository,
    private val assignment: Assignment
) : SignAction {
    override fun requestChallenge(): Single<String> =
        serviceFacade.createPendingChallengeCodeUpdate(assignment)

    /**
     * `map { }` drops the response and keeps only success or failure.
     */
    override fun confirmChallenge(
        challengeCode: String,
        responseCode: String
    ): Single<Unit> = serviceFacade.updateAssignmentEventWithChallengeCode(
        challengeCode,
        responseCode,
        assignment
    ).map { }

    /**
     * The request id given later by the caller is sent as `orderRef` for the stored assignment.
     */
    override fun completeWithRequestId(): (String) -> Completable = { requestId: String ->
        serviceFacade.updatePendingAssignmentWithBankId(
            orderRef = requestId,
            event = assignment
        )
    }

    override fun initCytaTor(): Single<CytaTorInitResponse> =
        serviceFacade.initUpdateAssignmentBankId(assignment)
}
