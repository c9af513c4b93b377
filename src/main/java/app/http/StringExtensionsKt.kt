/*
 * Strip the given character from a string's start or end, once, and only when it is there; empty
 * strings come back unchanged.
 */
package app.http

fun String.removeLeadingChar(string: Char): String {
    return if (firstOrNull() == string) {
        drop(1)
    } else {
        this
    }
}

fun String.removeTrailingChar(string: Char): String {
    return if (lastOrNull() == string) {
        dropLast(1)
    } else {
        this
    }
}
