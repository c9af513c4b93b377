package app.signing

import app.service.BankRepository
import io.reactivex.Completable
import io.reactivex.Single
import se.velvivio.api.domain.Assignment
import se.velvivio.api.domain.responses.CytaTorInitResponse

/**
 * Every signing step is bound to the one assignment given at construction, so each signing needs
 * its own instance.
 */
class SignUpdateRepository(
    private val serviceFacade: BankRepository,
    private val assignment: Assignment
) : SignAction {
    override fun requestChallenge(): Single<String> =
        serviceFacade.getUpdateChallenge(assignment)

    /**
     * Arguments are positional here: challenge, then response, then assignment.
     */
    override fun confirmChallenge(
        challengeCode: String,
        responseCode: String
    ): Single<Unit> = serviceFacade.signUpdate(
        challengeCode,
        responseCode,
        assignment
    ).map { }

    override fun completeWithRequestId(): (String) -> Completable = { requestId: String ->
        serviceFacade.signUpdateWithRequestId(
            requestId = requestId,
            assignment = assignment
        )
    }

    override fun initCytaTor(): Single<CytaTorInitResponse> =
        serviceFacade.initUpdateCytaTor(assignment)
}
