/*
 * Authentication moves from idle, through a started BankID session, to holding tokens.
 */
package app.auth2

sealed class AuthState {
    object Idle : AuthState()
    data class SessionStarted(val session: BankIdSession) : AuthState()
    data class Authenticated(val tokens: AccessToken) : AuthState()
}
