package app.extensions

/**
 * True when the string is neither null nor blank.
 */
fun String?.hasValue(): Boolean = !isNullOrBlank()
