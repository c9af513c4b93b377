/*
 * Checks a personal number by length first, then with CustomerIdUtil unless it is masked.
 */
package app.validation

import app.common.CustomerIdUtil

class PersonalNumberValidator<String> : Validator<String> {

    override fun validate(value: String): ValidationReason? {
        // A text whose length is not 10 or 12 counts as missing, so an empty value gives
        // VALUE_MISSING_PERSONAL_NUMBER rather than VALUE_INVALID_PERSONAL_NUMBER.
        return listOf(10, 12)
            .contains(value.toString().length)
            .let {
                if (it.not()) {
                    ValidationReason.VALUE_MISSING_PERSONAL_NUMBER
                } else if (value.toString()
                        // a masked number is not checked any further
                        .contains("\u2022\u2022\u2022\u2022").not() &&
                    CustomerIdUtil.isValidCustomerId(value.toString()).not()
                ) {
                    ValidationReason.VALUE_INVALID_PERSONAL_NUMBER
                } else {
                    null
                }
            }
    }
}
