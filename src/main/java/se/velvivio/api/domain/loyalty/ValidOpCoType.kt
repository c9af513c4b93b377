/*
 * Where a voucher is valid, bound to JSON by its integer id.
 */
package se.velvivio.api.domain.loyalty

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

enum class ValidOpCoType(@JsonValue val id: Int) {
    VALID_ICA_AND_PHARMACY(0),
    VALID_ONLY_ICA(1),
    VALID_ONLY_PHARMACY(2),
    /**
     * Default for unmatched ids, if unknown-enum defaulting is enabled on the mapper.
     */
    @JsonEnumDefaultValue UNKNOWN(100)
}
