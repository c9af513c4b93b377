/*
 * Parses a value as an amount and checks it against inclusive bounds.
 */
package app.validation

import app.common.AccountFormatter

class NumberRangeValidator<T>(
    private val minValue: Int,
    private val maxValue: Int
) : Validator<T> {

    override fun validate(value: T): ValidationReason? {
        // A null value, or one that parseAmount cannot parse, passes this check.
        return value?.let {
            AccountFormatter.parseAmount(it.toString())
        }?.let {
            when {
                it < minValue -> ValidationReason.VALUE_TOO_SMALL
                it > maxValue -> ValidationReason.VALUE_TOO_LARGE
                else -> null
            }
        }
    }
}
