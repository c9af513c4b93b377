/*
 * Maps each voucher type to the code string that Jackson writes and reads through @JsonValue.
 */
package se.velvivio.api.domain.loyalty

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

enum class AdhocVoucherType(@JsonValue val code: String) {
    COMMON("VANLIG"),
    WELCOME("VÄLKOMST"),
    DONATED_FROM_OTHER_PERSON("DONERAD"),
    HIDDEN_REWARD("DOLD BELÖNING"),

    /**
     * Unmatched codes become UNKNOWN when the mapper enables
     * READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE.
     */
    @JsonEnumDefaultValue
    UNKNOWN("UNKNOWN")
}
