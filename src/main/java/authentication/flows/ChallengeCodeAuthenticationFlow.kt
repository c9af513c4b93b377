/*
 * Runs a two-step challenge-code login against the payment API. It first obtains a pending action
 * model for the login method's device type, either from a timed cache keyed by session state or by
 * fetching items and requesting the model. It then submits fields built from the request and turns
 * the result for that device type into a ChallengeCode. Failures pass along the ApiResult chain;
 * on the first failure the cache entry is evicted and the whole flow runs once more with retry
 * disabled, and exceptions become an ErrorResult failure.
 */
package authentication.flows

import app.api.PaymentApi
import app.auth.AuthSessionState
import app.auth.toSessionState
import app.auth2.ChallengeCode
import app.auth2.LoginMethod
import app.auth2.actionsForRequest
import app.auth2.requestModelForMethod
import app.cache.TimedCache
import errors.ApiError
import errors.ErrorResult
import app.task2.ActionList
import model.ActionModel
import result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import support.doOnResult
import support.failure
import support.flatMapResult
import support.flatMapFailureSuspend
import support.flatMapResultSuspend
import support.success

internal class ChallengeCodeAuthenticationFlow(
    private val request: LoginMethod,
    private val api: PaymentApi,
    private val cache: TimedCache<AuthSessionState, ActionModel.AuthEvent>
) : AuthenticationFlow<ApiResult<ChallengeCode, ApiError>> {

    override suspend fun start(): ApiResult<ChallengeCode, ApiError> {
        return startFlow(request, true)
    }

    private suspend fun startFlow(request: LoginMethod, retry: Boolean): ApiResult<ChallengeCode, ApiError> {

        return withContext(Dispatchers.Default) {
            try {
                // A cache hit skips the fetchItems, getRequest and findPendingResult calls
                // entirely; only a miss goes to the API.
                val responseResult = cache.get(request.toSessionState())?.let { success(it) }
                    ?: api.fetchItems().requestModelForMethod(request.deviceType)
                        .flatMapResultSuspend { api.getRequest(it) }
                        .flatMapResult { actionList ->
                            ActionList.fromResponse(actionList)?.findPendingResult()?.let { success(it) }
                                ?: failure(
                                    ErrorResult(
                                        message = "API inconsistency error. Form model for challenge code is missing"
                                    )
                                )
                        }
                        .doOnResult {
                            // Stores the resolved model under the same session-state key used for
                            // the lookup, so a later pass for the same state reuses it.
                            cache.put(request.toSessionState(), it)
                        }
                responseResult
                    .flatMapResultSuspend {

                        val fields = actionsForRequest(it, request)
                        api.submitRequest(it, fields)
                    }
                    .flatMapResult { actionList ->
                        ActionList.fromResponse(actionList)?.findResultFor(request.deviceType)?.let {
                            success(ChallengeCode(it))
                        } ?: failure(
                            ErrorResult(
                                message = "API inconsistency error. Authentication form model is missing"
                            )
                        )
                    }
                    .flatMapFailureSuspend {
                        // The retry pass runs with retry false, so each start makes at most two
                        // passes: the first failure evicts the cache entry and retries, and the
                        // second failure is returned unchanged.
                        if (!retry) {
                            return@flatMapFailureSuspend failure(it)
                        }

                        /*
                        if an unexpected error has occurred, reset cache and allow a single retry
                         */
                        cache.remove(request.toSessionState())
                        startFlow(request, false)
                    }
            } catch (e: Exception) {
                // Any exception thrown in this pass is returned as a failure instead of being
                // rethrown to the caller.
                failure(ErrorResult(cause = e))
            }
        }
    }
}
