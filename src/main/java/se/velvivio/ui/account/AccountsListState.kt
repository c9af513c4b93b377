/*
 * Immutable state holding the list of account items to display.
 */
package se.velvivio.ui.account

data class AccountsListState(val accounts: List<AccountsListItem>)
