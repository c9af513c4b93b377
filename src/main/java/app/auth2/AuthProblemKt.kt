package app.auth2

fun AuthProblem.toDisplayString(): String {
    val messages = messages.joinTexts()?.let { "messages: $it" }.orEmpty()

    var result = ""

    for (part in listOf(title, detail, messages).filterNotNull()) {
        // Null title or detail are skipped; remaining parts are separated by ", ".
        result = if (result.isEmpty()) part else "$result, $part"
    }

    return result
}
