package app.extensions

import app.common.Validators

/**
 * A null string is never valid, and neither is an address over 200 characters.
 */
fun String?.isValidEmail() = this?.let {
    Validators.isEmail(it) && it.length <= 200
} ?: false

fun String?.isPhoneValid() = Validators.isPhoneValid(this)

fun String.toIntOrNull(): Int? {
    return try {
        this.toInt()
    } catch (e: NumberFormatException) {
        null
    }
}

fun String.toLongOrNull(): Long? {
    return try {
        this.toLong()
    } catch (e: NumberFormatException) {
        null
    }
}

/** Text is valid when it holds more than whitespace. */
fun String?.isValid(): Boolean = !isNullOrBlank()

@JvmName("isValidText")
fun isValid(text: String?): Boolean = text.isValid()

/** Text as shown: without leading and trailing whitespace. */
fun String.sanitize(): String = trim()
