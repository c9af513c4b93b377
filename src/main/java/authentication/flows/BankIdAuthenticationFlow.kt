/*
 * Runs a login for one request method on the default dispatcher. It fetches items, picks the
 * request model matching the method and sends it. A response of type AuthenticationStep becomes
 * SessionStarted, which carries the BankID token and actions. Any other response goes to the
 * inherited code exchange.
 */
package authentication.flows

import app.api.PaymentApi
import app.auth2.AuthRequest
import app.auth2.AuthState
import app.auth2.AuthStep
import app.auth2.BankIdSession
import app.auth2.ResponseType
import app.auth2.requestModelForMethod
import errors.ApiError
import errors.ErrorResult
import result.ApiResult
import app.task2.ActionList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import support.failure
import support.flatMapResultSuspend
import support.success

internal class BankIdAuthenticationFlow(
  private val request: AuthRequest,
  private val api: PaymentApi
) : BaseAuthenticationFlow(api) {

  override suspend fun start(): ApiResult<AuthState, ApiError> {
    return withContext(Dispatchers.Default) {
      try {
        return@withContext api.fetchItems()
          .requestModelForMethod(request.method)
          .flatMapResultSuspend {
            api.getRequest(it)
          }
          .flatMapResultSuspend { loginMethodResponse ->
            if (loginMethodResponse.type == ResponseType.AuthenticationStep) {
              // A step that cannot be parsed into an action list fails here instead of being
              // handled further.
              val authenticationStep =
                ActionList.fromResponse(loginMethodResponse) ?: return@flatMapResultSuspend ApiError(message = "API inconsistency error. Expected authenticationStep, received: $loginMethodResponse").failure()
              val bankIdParams =
                authenticationStep.toSummary() as? AuthStep.BankId ?: return@flatMapResultSuspend ApiError(
                  message = "API inconsistency error. Unexpected response, received: $loginMethodResponse"
                ).failure()
              return@flatMapResultSuspend BankIdSession(
                bankIdParams.autoStartToken,
                bankIdParams.continueAction,
                bankIdParams.cancelAction
              ).let { AuthState.SessionStarted(it).success() }
            } else {
              // Non-step responses must be OAuth authorization responses, or
              // exchangeAuthorizationCode fails.
              exchangeAuthorizationCode(loginMethodResponse)
            }
          }
      } catch (e: Exception) {
        // Exceptions from any stage, including the API calls, become a failure carrying the cause
        // instead of propagating.
        return@withContext ApiError(cause = e).failure()
      }
    }
  }

}
