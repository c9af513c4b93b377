/*
 * Flags null values and blank strings as empty.
 */
package app.validation

class RequiredValidator<T> : Validator<T> {

    override fun validate(value: T): ValidationReason? {
        return if (value == null) {
            ValidationReason.VALUE_EMPTY
        } else when (value) {
            is String -> {
                // Text made only of whitespace counts as empty. Any non-null value that is not a
                // String, such as 0, passes.
                if (value.isBlank()) {
                    ValidationReason.VALUE_EMPTY
                } else {
                    null
                }
            }
            else -> null
        }
    }
}
