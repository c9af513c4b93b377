// Stands in for the token manager of the Curity HAAPI SDK (not served), which the HAAPI interceptor asks
// to sign requests. The identity server is not rebuilt: a request to the token endpoint's origin cannot be
// signed and fails with HaapiException; other origins pass unsigned.
package tokens

import java.io.Closeable
import java.net.URI

class HaapiTokenManager(private val tokenEndpoint: URI, private val authorizationEndpoint: String) : Closeable {

    class Configuration(val originPredicate: (URI) -> Boolean)

    class DPoPToken(val accessToken: String, val dpopProof: String)

    val config = Configuration { uri ->
        uri.scheme == tokenEndpoint.scheme && uri.host == tokenEndpoint.host && uri.port == tokenEndpoint.port
    }

    fun signRequest(method: String, uri: URI): DPoPToken =
        throw HaapiException("No HAAPI token for $method $uri: there is no identity server")

    override fun close() {
    }
}

class HaapiException(message: String) : Exception(message)
