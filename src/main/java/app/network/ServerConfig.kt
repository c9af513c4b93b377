/*
 * Sealed server configuration. DefaultServer supplies the authentication settings that
 * NetworkClient reads each time it builds its token manager and HTTP client.
 */
package app.network

import app.auth.AuthenticationConfig

sealed class ServerConfig {
    abstract val authConfig: AuthenticationConfig

    object DefaultServer : ServerConfig() {
        // A new configuration is created on every access.
        override val authConfig: AuthenticationConfig
            get() = AuthenticationConfig(
                "https://login.bank.example",
                "CLIENT_ID_PLACEHOLDER",
                "oauth/v2/authorize",
                "oauth/v2/token",
                "oauth/v2/revoke",
                "https://localhost"
            )
    }
}
