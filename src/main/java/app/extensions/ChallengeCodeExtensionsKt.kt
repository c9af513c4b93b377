package app.extensions

/**
 * A challenge code from the bank can be typed into the security device: it is not blank.
 */
fun String.isChallengeCodeValid(): Boolean = isNotBlank()
