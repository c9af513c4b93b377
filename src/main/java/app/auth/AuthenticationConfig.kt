/*
 * Holds the base URL, client id, endpoints and redirect URI passed to MainAuthenticationApi.
 */
package app.auth

data class AuthenticationConfig(
    val baseUrl: String,
    val clientId: String,
    val authorizationEndpoint: String,
    val tokenEndpoint: String,
    val revokeEndpoint: String,
    val redirectUri: String
)
