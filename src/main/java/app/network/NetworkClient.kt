package app.network

import app.api.ApiSession
import app.http.HttpExecutor
import app.http.HttpRequest
import app.http.Response2
import app.http.makeHttpClient
import app.network2.NetworkClientError
import result.ApiResult
import tokens.HaapiTokenManager as TokenManager
import haapi.OkHttpHaapi.addHaapiInterceptor
import java.net.URI
import okhttp3.OkHttpClient

/**
 * Executes requests through an OkHttpClient whose requests are authorized by a token manager
 * built from the given server's configuration.
 */
class NetworkClient constructor(private val server: ServerConfig) : ApiSession {

    private lateinit var tokenManager: TokenManager
    private lateinit var networkClient: HttpExecutor

    /**
     * Both clients are built here, so the lateinit fields are set before any call reaches them.
     */
    init {
        initClients()
    }

    private fun initClients() {
        // The token manager gets a URI from the base URL and the token endpoint, plus the
        // authorization endpoint path.
        tokenManager = server.authConfig.let { auth ->
            TokenManager(URI("${auth.baseUrl}/${auth.tokenEndpoint}"), auth.authorizationEndpoint)
        }

        // Every request passes through the interceptor, which holds this token manager.
        networkClient = OkHttpClient.Builder()
            .addHaapiInterceptor(tokenManager)
            .build()
            .let(::makeHttpClient)
    }

    /**
     * Closes the current token manager, then builds a fresh token manager and HTTP client for
     * later calls.
     */
    override fun cancelPending() {
        close()
        initClients()
    }

    /**
     * Only the token manager is closed. The HTTP client is left as it is.
     */
    override fun close() {
        tokenManager.close()
    }

    override suspend fun execute(request: HttpRequest): ApiResult<Response2, NetworkClientError> {
        return networkClient.execute(request)
    }
}
