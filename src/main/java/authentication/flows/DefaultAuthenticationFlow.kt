/*
 * Runs a login for one request by fetching items, choosing the request model that matches the
 * request's method, sending it through the API, and passing the response to
 * handleAuthenticateResponse.
 */
package authentication.flows

import app.api.PaymentApi
import app.auth2.AuthRequest
import app.auth2.AuthState
import app.auth2.requestModelForMethod
import errors.ApiError
import errors.ErrorResult
import result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import support.failure
import support.flatMapResultSuspend

class DefaultAuthenticationFlow(private val request: AuthRequest, private val api: PaymentApi) : BaseAuthenticationFlow(api) {

    /**
     * Work moves onto Dispatchers.Default, and each flatMapResultSuspend step receives the value
     * produced by the step before it.
     */
    override suspend fun start(): ApiResult<AuthState, ApiError> = withContext(Dispatchers.Default) {
        try {
            api.fetchItems()
                .requestModelForMethod(request.method)
                .flatMapResultSuspend { requestModel -> api.getRequest(requestModel) }
                .flatMapResultSuspend { response -> handleAuthenticateResponse(response, request) }
        } catch (e: Exception) {
            // Any exception thrown along the chain is caught here and returned as a failed result
            // that wraps the cause, instead of being thrown to the caller.
            ErrorResult(cause = e).failure()
        }
    }
}
