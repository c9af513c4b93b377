/*
 * One-off effects: either an error with its cause, or a text message.
 */
package se.velvivio.ui.account

sealed class AccountsViewEffect {
    data class Error(val throwable: Throwable) : AccountsViewEffect()
    data class ShowMessage(val message: String) : AccountsViewEffect()
}
