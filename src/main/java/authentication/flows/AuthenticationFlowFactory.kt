/*
 * Builds flows from a session, a request or a login method. The first two yield an AuthState and
 * the collect flow yields a ChallengeCode, each wrapped in an ApiResult with ApiError.
 */
package authentication.flows

import app.auth2.AuthRequest
import app.auth2.AuthState
import app.auth2.BankIdSession
import app.auth2.ChallengeCode
import app.auth2.LoginMethod
import errors.ApiError
import result.ApiResult

interface AuthenticationFlowFactory {
  fun createHandshakeFlow(session: BankIdSession): AuthenticationFlow<ApiResult<AuthState, ApiError>>
  fun createBankIdFlow(request: AuthRequest): AuthenticationFlow<ApiResult<AuthState, ApiError>>
  fun createCollectFlow(loginMethod: LoginMethod): AuthenticationFlow<ApiResult<ChallengeCode, ApiError>>
}
