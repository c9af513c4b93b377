/*
 * Joins a problem's non-null title, detail and "messages: "-prefixed text with commas, giving an
 * empty string when all are null.
 */
package app.auth2

fun toDisplayString(problem: AuthProblem): String {
    val messages = problem.messages.joinTexts()?.let { "messages: $it" }

    var result = ""

    for (part in listOf(problem.title, problem.detail, messages).filterNotNull()) {
        result = if (result.isEmpty()) part else "$result, $part"
    }

    return result
}
