/*
 * Sender kinds, serialized as their integer id; UNKNOWN takes unmatched ids if the mapper enables
 * enum defaults.
 */
package se.velvivio.api.domain.loyalty

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

enum class SenderType(@JsonValue val id: Int) {
    MONTLY(0),
    ICA(1),
    PHARMACY(2),
    BANK(3),
    INSURANCE(4),
    @JsonEnumDefaultValue UNKNOWN(100)
}
