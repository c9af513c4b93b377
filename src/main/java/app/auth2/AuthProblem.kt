/*
 * Models the ways authentication can fail as a closed set of cases, each carrying an optional
 * title and detail and a list of messages. InvalidInput also lists the failing fields, Unknown
 * keeps the raw problem value, and Unexpected works out a kind from its title.
 */
package app.auth2

sealed class AuthProblem {

    abstract val title: String?
    abstract val detail: String?
    abstract val messages: List<Message2>

    data class InvalidInput(
        val invalidFields: List<InvalidField>,
        override val title: String?,
        override val detail: String?,
        override val messages: List<Message2>
    ) : AuthProblem() {

        companion object
    }

    data class IncorrectCredentials(
        override val title: String?,
        override val detail: String?,
        override val messages: List<Message2>
    ) : AuthProblem() {

        companion object
    }

    data class Unexpected(
        override val title: String?,
        override val detail: String?,
        override val messages: List<Message2>
    ) : AuthProblem() {

        /**
         * Each name is compared exactly and case-sensitively with the title, so a title of
         * "locked" maps to UNEXPECTED, not LOCKED.
         */
        enum class UnexpectedKind {

            VERIFICATION_FAILED,

            UNKNOWN_CARD,

            LOCKED,

            UNKNOWN_USER,

            OLD_CHALLENGE,

            UNEXPECTED,
        }

        // The title carries the kind's name; anything unrecognised maps to UNEXPECTED.
        val kind: UnexpectedKind
            get() = UnexpectedKind.values().find { it.name == this.title } ?: UnexpectedKind.UNEXPECTED

        companion object
    }

    /**
     * The mapper produces this for any problem value it does not match, and stores that value in
     * problem.
     */
    data class Unknown(
        val problem: String?,
        override val title: String?,
        override val detail: String?,
        override val messages: List<Message2>
    ) : AuthProblem()
}
