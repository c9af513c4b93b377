package app.auth2

/**
 * value is the step's wire string; Problem and Unknown carry the received value, and Problem's may
 * be null.
 */
sealed class AuthStep2(val value: String?) {

    object AuthenticationStep : AuthStep2("authentication-step")

    object ContinueSameStep : AuthStep2("continue-same-step")

    object RedirectionStep : AuthStep2("redirection-step")

    object OAuthAuthorizationResponseStep : AuthStep2("oauth-authorization-response")

    object PollingStep : AuthStep2("polling-step")

    data class Problem(
        val problemValue: String?
    ) : AuthStep2(problemValue)

    data class Unknown(
        val unknownValue: String
    ) : AuthStep2(unknownValue)
}
