/*
 * One-off UI effects: show a dialog or error text, dismiss, show loading by string resource id, or
 * move to a receipt screen.
 */
package app.signing

import androidx.annotation.StringRes
import se.velvivio.ui.sign.ReceiptScreen

sealed class UiEffect {
    data class ShowDialog(val message: String): UiEffect()
    object Dismiss: UiEffect()
    data class GoToNextPage(val page: ReceiptScreen): UiEffect()
    data class ShowError(val message: String?): UiEffect()
    data class ShowLoading(@StringRes val message: Int): UiEffect()
}
