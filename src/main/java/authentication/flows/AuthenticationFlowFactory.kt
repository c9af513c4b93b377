package authentication.flows

import app.auth2.AuthRequest
import app.auth2.AuthState
import app.auth.BankIdSession
import app.auth2.ChallengeCode
import app.auth2.LoginMethod
import app.error.ErrorResult
import app.result.ApiResult

interface AuthenticationFlowFactory {
  fun createHandshakeFlow(session: BankIdSession): AuthenticationFlow<ApiResult<AuthState, ErrorResult>>
  fun createBankIdFlow(request: AuthRequest): AuthenticationFlow<ApiResult<AuthState, ErrorResult>>
  /**
   * Unlike the other two flows, collect yields a ChallengeCode rather than an AuthState.
   */
  fun createCollectFlow(loginMethod: LoginMethod): AuthenticationFlow<ApiResult<ChallengeCode, ErrorResult>>
}
