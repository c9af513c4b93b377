/*
 * Picks the authentication flow class for each kind of login request and gives every flow the same
 * API client. One timed cache of auth events, keyed by session state, lives as long as the
 * factory. That cache is shared by the card-device and challenge-code flows, so flows made by the
 * same factory see the same entries.
 */
package authentication.flows

import model.ActionModel
import app.api.PaymentApi
import app.auth.AuthSessionState
import app.auth2.AuthRequest
import app.auth2.AuthState
import app.auth2.ChallengeCode
import app.auth2.LoginMethod
import app.auth2.BankIdSession
import app.cache.TimedCache
import app.delay.DefaultDelayer
import app.delay.Delayer
import errors.ApiError
import logging.Logger
import result.ApiResult
import app.results.ResultFactory

class DefaultAuthenticationFlowFactory(
    private val api: PaymentApi,
    private val logger: Logger
) : AuthenticationFlowFactory {

    // Cached request models expire after five minutes
    private val cache = TimedCache<AuthSessionState, ActionModel.AuthEvent>(300_000L, ResultFactory())
    /**
     * This one delayer is handed only to resumed BankID flows.
     */
    private val delayer: Delayer = DefaultDelayer()

    override fun createHandshakeFlow(session: BankIdSession): AuthenticationFlow<ApiResult<AuthState, ApiError>> =
        ResumeBankIdAuthenticationFlow(session, api, delayer, logger)

    /**
     * Because this when has no else branch, it must cover every AuthRequest subtype, so adding a
     * subtype forces a choice here; all the username variants use the uncached default flow.
     */
    override fun createBankIdFlow(request: AuthRequest): AuthenticationFlow<ApiResult<AuthState, ApiError>> =
        when (request) {
            is AuthRequest.BankIdRequest -> BankIdAuthenticationFlow(request, api)
            is AuthRequest.PersonalTelmeNoRequest,
            is AuthRequest.CardTelmeNoRequest -> CardDeviceAuthenticationFlow(request, api, cache)
            is AuthRequest.PersonalTelmeNoUsernameRequest,
            is AuthRequest.CardTelmeNoUsernameRequest,
            is AuthRequest.BankIdUsernameRequest -> DefaultAuthenticationFlow(request, api)
        }

    /**
     * Gets the same cache instance as the card-device flow.
     */
    override fun createCollectFlow(request: LoginMethod): AuthenticationFlow<ApiResult<ChallengeCode, ApiError>> =
        ChallengeCodeAuthenticationFlow(request, api, cache)
}
