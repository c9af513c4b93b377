/*
 * Account kinds; unrecognized names fall back to NotDefined when Jackson allows defaults.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue

enum class AccountType {
    CreditAccount,
    IcaAccount,
    SavingsAccount,
    @JsonEnumDefaultValue NotDefined
}
