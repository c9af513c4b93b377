/*
 * Converts an authentication response into a typed AuthProblem, but only when the response type is
 * a Problem. The problem string picks the case, and title, detail and messages are copied through
 * unchanged.
 */
package app.auth2

class AuthProblemMapper {

    companion object {

        fun toProblem(response: AuthenticationResponse): AuthProblem? {
            val step = response.type

            if (step is ResponseType.Problem) {
                // Matching is exact. For example, "unexpected" gives Unexpected, while
                // "Unexpected" falls through to Unknown, which keeps the string. Only InvalidInput
                // takes invalidFields.
                return when (step.problemValue) {
                    "invalid-input" ->
                        AuthProblem.InvalidInput(
                            response.invalidFields,
                            response.title,
                            response.detail,
                            response.messages
                        )
                    "incorrect-credentials" ->
                        AuthProblem.IncorrectCredentials(
                            response.title,
                            response.detail,
                            response.messages
                        )
                    "unexpected" ->
                        AuthProblem.Unexpected(
                            response.title,
                            response.detail,
                            response.messages
                        )
                    else ->
                        AuthProblem.Unknown(
                            step.problemValue,
                            response.title,
                            response.detail,
                            response.messages
                        )
                }
            }

            // Any response type other than Problem ends here, so null means the response carries
            // no problem.
            return null
        }
    }
}
