/*
 * Requires a non-empty text to match the whole regex.
 */
package app.validation

class PatternValidator(private val pattern: String) : Validator<String?> {

    override fun validate(value: String?): ValidationReason? {
        // Null or empty text passes, and a new Regex is built on each call.
        return if (value != null && value.isNotEmpty()) {
            val regex = Regex(pattern)
            if (regex.matches(value)) null else ValidationReason.VALUE_INVALID_CHARS
        } else {
            null
        }
    }
}
