package app.validation

import androidx.annotation.StringRes
import se.velvivio.R

/**
 * Enumeration used to describe the reason of a failed validation. The [messageId]
 * points to the localized error string that can be used when displaying the reason for the failed
 * validation to the user.
 *
 * @param messageId A string resource ID that describes what the reason of the validation failure is.
 */
enum class ValidationReason(@StringRes val messageId: Int) {
    VALUE_EMPTY(R.string.validation_empty_value_default),
    VALUE_TOO_SMALL(R.string.assignment_amount_less_than_min_value),
    VALUE_TOO_LARGE(R.string.assignment_payment_amount_more_than_max_value),
    VALUE_INVALID_CHARS(R.string.validation_invalid_chars_default),
    VALUE_LENGTH_TOO_SHORT(R.string.validation_short_length_default),
    VALUE_LENGTH_TOO_LARGE(R.string.validation_large_length_default),
    /**
     * VALUE_EQUALITY and VALUE_INVALID share one message, so only the constant itself tells them
     * apart.
     */
    VALUE_EQUALITY(R.string.validation_default),
    VALUE_NOT_A_VALID_NUMBER(R.string.assignment_payment_amount_invalid),
    VALUE_LOCKED(R.string.funds_depot_locked),
    VALUE_INVALID(R.string.validation_default),
    /**
     * Returned for any wrong length, even when digits were entered.
     */
    VALUE_MISSING_PERSONAL_NUMBER(R.string.personalnumber_missing),
    VALUE_INVALID_PERSONAL_NUMBER(R.string.personalnumber_invalid),
}
