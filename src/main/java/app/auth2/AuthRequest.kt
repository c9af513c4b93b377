/*
 * Models each kind of authentication request as one case of a closed set, each tied to a fixed
 * AuthType through method. The username-only cases carry just a username. The device cases add the
 * challenge and the response code, and the card case also adds a password.
 */
package app.auth2

sealed class AuthRequest {
    abstract val method: AuthType

    /**
     * Carries no data, so one shared instance serves every BankID request.
     */
    object BankIdRequest: AuthRequest() {
        override val method: AuthType = AuthType.BANK_ID
    }

    data class BankIdUsernameRequest(val username: String) : AuthRequest() {
        override val method: AuthType = AuthType.BANK_ID_USERNAME
    }

    data class PersonalTelmeNoUsernameRequest(val username: String) : AuthRequest() {
        override val method: AuthType = AuthType.PERSONAL_SECURITY_DEVICE_USERNAME
    }

    data class CardTelmeNoUsernameRequest(val username: String) : AuthRequest() {
        override val method: AuthType = AuthType.CARD_SECURITY_DEVICE_USERNAME
    }

    data class PersonalTelmeNoRequest(
        val username: String,
        val challengeCode: ChallengeCode,
        val responseCode: String
    ) : AuthRequest() {
        override val method: AuthType = AuthType.PERSONAL_SECURITY_DEVICE
    }

    data class CardTelmeNoRequest(
        val username: String,
        val password: String,
        val challengeCode: ChallengeCode,
        val responseCode: String
    ) : AuthRequest() {
        override val method: AuthType = AuthType.CARD_SECURITY_DEVICE
    }
}
