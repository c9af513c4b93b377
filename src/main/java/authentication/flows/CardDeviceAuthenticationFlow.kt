/*
 * Runs card-device authentication on the Default dispatcher. It takes the form model from a
 * supported request's challenge code, submits it with actions derived from that event, and passes
 * a successful response to handleAuthenticateResponse. Any thrown exception ends as a failure
 * result.
 */
package authentication.flows

import app.api.PaymentApi
import app.auth.AuthSessionState
import app.auth2.AuthRequest
import app.auth2.AuthState
import app.auth2.actionsForAuthRequest
import app.cache.TimedCache
import errors.ApiError
import errors.ErrorResult
import model.ActionModel
import result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import support.doOnFailure
import support.failure
import support.flatMapResultSuspend

internal class CardDeviceAuthenticationFlow(
    private val request: AuthRequest,
    private val api: PaymentApi,
    private val cache: TimedCache<AuthSessionState, ActionModel.AuthEvent>
) : BaseAuthenticationFlow(api) {
    override suspend fun start(): ApiResult<AuthState, ApiError> {
        return withContext(Dispatchers.Default) {
            try {
                val authEvent: ActionModel.AuthEvent = when (request) {
                    is AuthRequest.CardTelmeNoRequest -> {
                        request.challengeCode.formModel
                    }
                    is AuthRequest.PersonalTelmeNoRequest -> {
                        request.challengeCode.formModel
                    }
                    else -> {
                        // Only the two TelmeNo request types supply a challenge code here. Any
                        // other type throws, and the catch below turns that into a failure result
                        // instead of letting it propagate.
                        throw IllegalArgumentException("AuthenticationRequest $request is not supported for CardDeviceAuthenticationFlow")
                    }
                }
                // Actions depend on both the event and the request, so both TelmeNo kinds share
                // one submission path.
                val actions = actionsForAuthRequest(authEvent, request)
                api.submitRequest(authEvent, actions)
                    .doOnFailure { error ->
                        if (error.isNonFatalError()) {
                            cache.remove(AuthSessionState.Active.LoggedIn)
                            cache.remove(AuthSessionState.Active.LoggedOut)
                            api.cancel()
                        }
                    }
                    .flatMapResultSuspend { response ->
                        handleAuthenticateResponse(response, request)
                    }
            } catch (e: Exception) {
                failure(ErrorResult(cause = e))
            }
        }
    }
}
