/*
 * Joins message texts with spaces; an empty list gives null.
 */
package app.auth2

fun List<Message2>.joinTexts() = if (isEmpty()) null else joinToString(" ") { it.text }
