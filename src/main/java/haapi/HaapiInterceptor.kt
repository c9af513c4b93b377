package haapi

import java.io.IOException
import java.net.URI
import kotlin.jvm.Volatile
import okhttp3.Interceptor
import okhttp3.Response
import tokens.HaapiException
import tokens.HaapiTokenManager

/**
 * An OkHttpClient interceptor that adds the necessary headers for HAAPI authentication to requests
 * and manages session ID tracking.
 */
internal class HaapiInterceptor(
    private val haapiTokenManager: HaapiTokenManager,
    private val originPredicate: (URI) -> Boolean
) : Interceptor {
    /**
     * Written after one call's response and read by later calls, possibly on other threads;
     * volatile makes the latest value visible to them.
     */
    @Volatile
    private var sessionId: String? = null

    private companion object

    /**
     * Adds the necessary headers for HAAPI authentication to the request before forwarding it to
     * the next interceptor in the chain. If a session ID has been stored, it is also added as a
     * header.
     *
     * This method is called by [intercept]. If it throws a [HaapiException], that exception will
     * be wrapped in an [IOException].
     */
    private fun addHaapiHeaders(chain: Interceptor.Chain): Response {
        val method = chain.request().method
        val requestUri = chain.request().url.toUri()

        if (!originPredicate(requestUri)) {
            // Not an allowed origin: forward the request unchanged.
            log("Skipping adding HAAPI headers because the request is not to an allowed origin")
            return chain.proceed(chain.request())
        }

        // Signing happens only after the origin check, so other origins never get a token or
        // proof. It may throw HaapiException.
        val token = haapiTokenManager.signRequest(method, requestUri)

        val requestBuilder = chain.request()
            .newBuilder()
            .header("Authorization", "DPoP ${token.accessToken}")
            .header("DPoP", token.dpopProof)
            .header("Accept", "application/vnd.auth+json")

        // Read once into a local so the null check and the header use the same value even if
        // another call replaces it meanwhile.
        val sessionId = sessionId
        if (sessionId != null) {
            log("Adding session ID to request")
            requestBuilder.header("Session-Id", sessionId)
        }

        val requestWithHaapi = requestBuilder.build()

        log("HAAPI headers added, forwarding '$method' request to '$requestUri'")

        val response = chain.proceed(requestWithHaapi)

        // Replaced only when the server sends a new one; a response without this header keeps the
        // previous session ID.
        val newSessionId = response.header("Set-Session-Id")
        if (newSessionId != null) {
            log("Storing session ID")
            this.sessionId = newSessionId
        }

        return response
    }

    /**
     * Adds the necessary headers to the request and return the response.
     *
     * See [addHaapiHeaders] for more details.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            addHaapiHeaders(chain)
        } catch (exception: HaapiException) {
            // intercept may only throw IOException to OkHttp callers, so the HaapiException is
            // wrapped and kept as the cause.
            throw IOException(exception)
        }
    }
}
