/*
 * Lists grouped balance types, which Jackson reads and writes by constant name.
 */
package se.velvivio.api.domain.loyalty

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue

enum class GroupBalanceType {
    ICA_STAMMIS, PARTNER, ICA_BANK, ICA_INSURANCE, OUTSTANDING_BONUS,
    /**
     * Fallback for unmatched names.
     */
    @JsonEnumDefaultValue
    UNKNOWN;
}
