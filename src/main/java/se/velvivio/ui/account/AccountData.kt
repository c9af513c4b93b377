/*
 * Holds an account's id, name, available amount and data type; accountType and isOverDrawn default
 * to null when omitted.
 */
package se.velvivio.ui.account

import se.velvivio.api.domain.AccountType

data class AccountData(val id: String,
                       val name: String,
                       val availableAmount: Double,
                       val dataType: AccountDataType,
                       val accountType: AccountType? = null,
                       val isOverDrawn: Boolean? = null)
