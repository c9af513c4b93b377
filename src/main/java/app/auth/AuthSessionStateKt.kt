/*
 * Maps a login method to a session state: CardTelmeNo to LoggedIn, PersonalTelmeNo2 to LoggedOut.
 */
package app.auth

import app.auth2.LoginMethod

fun LoginMethod.toSessionState(): AuthSessionState.Active {
    return when (this) {
        is LoginMethod.CardTelmeNo -> AuthSessionState.Active.LoggedIn
        is LoginMethod.PersonalTelmeNo2 -> AuthSessionState.Active.LoggedOut
    }
}
