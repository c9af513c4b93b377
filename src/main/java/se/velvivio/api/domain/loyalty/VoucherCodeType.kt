/*
 * Voucher code kinds, bound to JSON by their string code rather than by an integer.
 */
package se.velvivio.api.domain.loyalty

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

enum class VoucherCodeType(@JsonValue val code: String) {
    MONTLY("3"),
    ADHOC("4"),
    @JsonEnumDefaultValue UNKNOWN("")
}
