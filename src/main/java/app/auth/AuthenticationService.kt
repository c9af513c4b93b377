/*
 * Runs authentication flows: each public method asks the flow factory for one flow, starts it and
 * returns that flow's ApiResult. The secondary constructors chain down to the primary one. The
 * config-and-session constructor builds a MainAuthenticationApi with its own timed HTTP client.
 * That API then goes to the two-argument constructor, which wraps it in a
 * DefaultAuthenticationFlowFactory and hands both on.
 */
package app.auth

import app.api.MainAuthenticationApi
import app.api.PaymentApi
import app.api.ApiSession
import app.auth2.AuthRequest
import app.auth2.AuthState
import app.auth2.ChallengeCode
import app.auth2.LoginMethod
import app.auth2.BankIdSession
import authentication.flows.AuthenticationFlowFactory
import authentication.flows.DefaultAuthenticationFlowFactory
import errors.ApiError
import app.http.KtorClient
import logging.Logger
import result.ApiResult

class AuthenticationService(
    private val authenticationFlows: AuthenticationFlowFactory,
    private val authenticationApi: PaymentApi,
    private val logger: Logger
) {

    init {
        // Runs for every constructor, since the secondary ones all end in the primary one.
        z0.a_2.a(this)
    }

    constructor(authenticationApi: PaymentApi, logger: Logger) : this(
        DefaultAuthenticationFlowFactory(authenticationApi, logger), authenticationApi, logger
    )

    constructor(
        config: AuthenticationConfig,
        authenticationClient: ApiSession,
        logger: Logger
    ) : this(
        authenticationApi = MainAuthenticationApi(
            config = config,
            // HTTP client with a 30 s and a 10 s timeout
            networkClient = KtorClient(
                io.ktor.client.HttpClient {
                    // requestTimeoutMillis caps a whole request at 30 s, and socketTimeoutMillis
                    // caps idle time between packets at 10 s.
                    install(io.ktor.client.features.HttpTimeout.Feature) {
                        requestTimeoutMillis = 30000L
                        socketTimeoutMillis = 10000L
                    }
                }
            ),
            authenticationClient = authenticationClient,
            logger = logger
        ),
        logger = logger
    )

    // region public methods
    suspend fun revokeToken(withRequest: AuthRequest): ApiResult<AuthState, ApiError> =
        authenticationFlows.createBankIdFlow(withRequest).start()

    suspend fun fetchToken(session: BankIdSession): ApiResult<AuthState, ApiError> =
        authenticationFlows.createHandshakeFlow(session).start()

    /**
     * Unlike the other two methods, this result carries a ChallengeCode, not an AuthState.
     */
    suspend fun refreshToken(forSession: LoginMethod): ApiResult<ChallengeCode, ApiError> =
        authenticationFlows.createCollectFlow(forSession).start()
    // endregion
}
