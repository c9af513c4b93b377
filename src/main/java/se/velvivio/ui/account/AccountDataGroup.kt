/*
 * Groups accounts of one kind together with their combined total amount.
 */
package se.velvivio.ui.account

data class AccountDataGroup(
    val accounts: List<AccountData>,
    val dataType: AccountDataType,
    val totalAmount: Double
)
