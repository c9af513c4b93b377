/*
 * Lists detailed balance types, written and read as their integer codes through @JsonValue;
 * UNKNOWN is the fallback Jackson can use for unmatched codes.
 */
package se.velvivio.api.domain.loyalty

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

enum class DetailedBalanceType(@JsonValue val balanceCode: Int) {
    ICA_STORE(1),
    ICA_PHARMACY(2),
    ICA_INSURANCE(3),
    ICA_PAYMENT_CARD(4),

    @JsonEnumDefaultValue
    UNKNOWN(100)
}
