/*
 * Shares response handling for concrete flows. Authentication steps are answered by submitting the
 * actions matching the request method, and each reply is handled again recursively until a
 * non-step response arrives. That response must be an OAuth authorization response. Its code
 * property is exchanged through fetchDetails for an AccessToken, giving Authenticated.
 */
package authentication.flows

import app.api.PaymentApi
import app.auth2.AccessToken
import app.auth2.actionsForAuthRequest
import app.auth2.AuthRequest
import app.auth2.AuthState
import app.auth2.AuthenticationResponse
import app.auth2.ResponseType
import errors.ApiError
import errors.ErrorResult
import result.ApiResult
import app.task2.ActionList
import support.failure
import support.flatMapResultSuspend
import support.mapResult

abstract class BaseAuthenticationFlow(
  private val api: PaymentApi
) : AuthenticationFlow<ApiResult<AuthState, ApiError>> {

  // Handles the different authentication steps
  suspend fun handleAuthenticateResponse(
    response: AuthenticationResponse,
    request: AuthRequest
  ): ApiResult<AuthState, ApiError> {
    // Non-step responses end the recursion and go straight to the code exchange.
    if (response.type != ResponseType.AuthenticationStep) return exchangeAuthorizationCode(response)
    val actions = ActionList.fromResponse(response) ?: return ApiError(
      message = "API inconsistency error. Expected authenticationStep, received: $response"
    ).failure()
    // If no action matches the method, the null falls through to the elvis below and becomes an
    // inconsistency failure.
    return actions.findResultFor(request.method)?.let {
      val actionsToExecute = actionsForAuthRequest(it, request)
      api.submitRequest(it, actionsToExecute)
    }?.flatMapResultSuspend { result: AuthenticationResponse ->
      handleAuthenticateResponse(result, request)
    } ?: ApiError(message = "API inconsistency error. Unexpected response, received: $response").failure()
  }

  suspend fun exchangeAuthorizationCode(response: AuthenticationResponse): ApiResult<AuthState, ApiError> {
    // Only OAuth authorization responses carry a code, so any other type fails.
    if (response.type != ResponseType.OAuthAuthorizationResponseStep) {
      return ApiError(message = "API inconsistency error. Unexpected response, received: $response").failure()
    }
    val authorizationCode =
      response.properties["code"] ?: return ApiError(message = "API inconsistency error. AuthorizationCode is missing from OauthAuthorizationResponse").failure()
    return api.fetchDetails(authorizationCode).mapResult { token: AccessToken ->
      AuthState.Authenticated(token)
    }
  }
}
