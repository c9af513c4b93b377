/*
 * Session states, with LoggedOut and LoggedIn as the only Active cases.
 */
package app.auth

sealed class AuthSessionState {
    sealed class Active: AuthSessionState() {
        object LoggedOut: Active()
        object LoggedIn: Active()
    }
}
