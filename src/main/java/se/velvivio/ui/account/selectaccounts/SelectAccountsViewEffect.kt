/*
 * Effects for selecting accounts: show an error, or start the carried Intent.
 */
package se.velvivio.ui.account.selectaccounts

import android.content.Intent

sealed class SelectAccountsViewEffect {
    data class ShowError(val error: Throwable) : SelectAccountsViewEffect()
    data class Navigate(val target: Intent) : SelectAccountsViewEffect()
}
