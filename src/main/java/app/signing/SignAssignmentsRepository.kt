/*
 * A `SignAction` that signs the whole assignment bundle, passing each step straight to the bundle
 * calls on `BankRepository`.
 */
package app.signing

import app.service.BankRepository
import io.reactivex.Completable
import io.reactivex.Single
import se.velvivio.api.domain.responses.CytaTorInitResponse

class SignAssignmentsRepository(
    private val serviceFacade: BankRepository
) : SignAction {
    override fun requestChallenge(): Single<String> = serviceFacade.createBundleChallengeCode()

    /**
     * `map { }` drops the response, so callers learn only success or failure.
     */
    override fun confirmChallenge(
        challengeCode: String,
        responseCode: String
    ): Single<Unit> = serviceFacade.signAssignmentBundle(
        signingToken = challengeCode,
        challengeCode = responseCode
    ).map { }

    /**
     * Returns a function rather than calling at once, so the caller supplies the request id later.
     * `toCompletable` discards the submit result.
     */
    override fun completeWithRequestId(): (String) -> Completable = { requestId: String ->
        serviceFacade.submitBundleSignature(
            signature = requestId
        ).toCompletable()
    }

    override fun initCytaTor(): Single<CytaTorInitResponse> =
        serviceFacade.initBundleBankId()
}
