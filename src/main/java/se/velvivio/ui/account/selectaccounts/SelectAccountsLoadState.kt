/*
 * Either still loading, or loaded with the rows to show.
 */
package se.velvivio.ui.account.selectaccounts

sealed class SelectAccountsLoadState {
    object Loading : SelectAccountsLoadState()
    data class Loaded(val items: List<SelectAccountsViewData>) : SelectAccountsLoadState()
}
