/*
 * A display text tagged with a list of severity classes.
 */
package app.auth2

data class Message2(val text: String, val classList: List<Severity>)
