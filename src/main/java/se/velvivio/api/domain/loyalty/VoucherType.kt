/*
 * Voucher kinds by integer id; UNKNOWN is the fallback for unmatched ids when the mapper allows
 * enum defaults.
 */
package se.velvivio.api.domain.loyalty

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

enum class VoucherType(@JsonValue val id: Int) {
    COMMON(0),
    WELCOME(1),
    DONATED_FROM_OTHER_PERSON(2),
    HIDDEN_REWARD(3),
    @JsonEnumDefaultValue UNKNOWN(100)
}
