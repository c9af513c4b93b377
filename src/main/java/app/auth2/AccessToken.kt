/*
 * Holds an access token with its refresh token and lifetime in seconds; only the access token is
 * readable outside.
 */
package app.auth2

class AccessToken(
    val accessToken: String,
    private val refreshToken: String,
    private val ttlSeconds: Int
) {
    override fun toString(): String {
        return StringBuilder()
            .append("AccessToken: $accessToken")
            .append("RefreshToken: $refreshToken")
            .append("Ttl (seconds): $ttlSeconds")
            .toString()
    }
}
