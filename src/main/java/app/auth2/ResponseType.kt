/*
 * Names the step types of an authentication response: five fixed steps, each with its type string,
 * plus a Problem whose value may be null and an Unknown that always carries a string.
 */
package app.auth2

sealed class ResponseType(val value: String?) {

    object AuthenticationStep : ResponseType("authentication-step")

    object ContinueSameStep : ResponseType("continue-same-step")

    object RedirectionStep : ResponseType("redirection-step")

    object OAuthAuthorizationResponseStep : ResponseType("oauth-authorization-response")

    object PollingStep : ResponseType("polling-step")

    data class Problem(
        val problemValue: String?
    ) : ResponseType(problemValue)

    data class Unknown(
        val unknownValue: String
    ) : ResponseType(unknownValue)
}
