/*
 * Checks the length of a value's text form against optional bounds.
 */
package app.validation

class LengthValidator<T>(
    private val minLength: Int = -1,
    private val maxLength: Int = -1
) : Validator<T> {

    override fun validate(value: T): ValidationReason? {
        value?.toString()?.apply {
            // A bound of zero or less turns its check off. Null values pass. With maxLength 5,
            // "abcdef" (length 6) is too large.
            if (maxLength > 0 && length > maxLength) {
                return ValidationReason.VALUE_LENGTH_TOO_LARGE
            } else if (minLength > 0 && length < minLength) {
                return ValidationReason.VALUE_LENGTH_TOO_SHORT
            }
        }
        return null
    }
}
