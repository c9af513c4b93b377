package app.auth2

/**
 * A message may carry several severities, or none, in classList.
 */
data class Message(val text: String, val classList: List<Severity>)
