/*
 * Redeem states, written to and matched in JSON by their integer id.
 */
package se.velvivio.api.domain.loyalty

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

enum class RedeemType(@JsonValue val id: Int) {
    NOT_REDEEMED(0),
    REDEEMED(1),
    DONATED_TO_PERSON(2),
    DONATED_CAMPAIGN(3),
    /**
     * Unmatched ids map here only when the mapper enables
     * READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE.
     */
    @JsonEnumDefaultValue UNKNOWN(100)
}
