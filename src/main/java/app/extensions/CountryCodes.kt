/*
 * Text checks for non-empty text and two-letter country codes, so "SE" passes but "S1" and "SWE"
 * fail.
 */
package app.extensions

fun CharSequence?.isNotNullOrEmpty(): Boolean {
    return !isNullOrEmpty()
}

fun String.isValidCountryCode(): Boolean = length == 2 && all { it.isLetter() }
