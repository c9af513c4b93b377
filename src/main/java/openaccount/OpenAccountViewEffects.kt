/*
 * One-shot instructions the steps ViewModel emits to the screen: show or hide loading, report an
 * error, or move back or forward, with forward moves carrying a possibly null account type.
 */
package openaccount

import androidx.annotation.StringRes
import se.velvivio.ui.account.openaccount.OpenAccountStep
import se.velvivio.ui.account.openaccount.OpenAccountType

sealed class OpenAccountViewEffects {
    object HideLoading : OpenAccountViewEffects()
    data class ShowError(val throwable: Throwable) : OpenAccountViewEffects()
    data class ShowLoading(@StringRes val message: Int) : OpenAccountViewEffects()
    data class GoToPreviousPage(val step: OpenAccountStep): OpenAccountViewEffects()
    data class GoToNextPage(val step: OpenAccountStep, val accountType: OpenAccountType?): OpenAccountViewEffects()
}
