/*
 * Rejects values whose text cannot be parsed as an amount.
 */
package app.validation

import app.common.AccountFormatter

/**
 * String here is a type parameter, so any value type works through toString.
 */
class NumericValidator<String> : Validator<String> {

    override fun validate(value: String): ValidationReason? {
        return if (AccountFormatter.parseAmount(value.toString()) != null) {
            null
        } else {
            ValidationReason.VALUE_NOT_A_VALID_NUMBER
        }
    }
}
