/*
 * Accounts default to null until known, while selections start as an empty list.
 */
package se.velvivio.ui.account.selectaccounts

data class State(
    val isLoading: Boolean,
    val accounts: List<Account>? = null,
    val selectedAccounts: List<Account>? = mutableListOf(),
    val shouldShowTotal: Boolean = false,
    val isEnabled: Boolean = true
)
