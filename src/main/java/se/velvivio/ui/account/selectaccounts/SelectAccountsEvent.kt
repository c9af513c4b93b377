/*
 * Two one-off signals, for dismissing or confirming the selection.
 */
package se.velvivio.ui.account.selectaccounts

sealed class SelectAccountsEvent {
    object Dismiss : SelectAccountsEvent()
    object Confirm : SelectAccountsEvent()
}
