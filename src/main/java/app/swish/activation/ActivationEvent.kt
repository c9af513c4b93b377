/*
 * One-shot effects the activation view model sends to its screen: loading and error display, an
 * autostart token for starting the signing app, moving on with the signed application, and raw
 * errors.
 */
package app.swish.activation

import androidx.annotation.StringRes
import se.velvivio.api.domain.SwishApplication

sealed class ActivationEvent {

    data class ShowLoading(@StringRes val resId: Int, val tag: String?) : ActivationEvent()
    data class ShowError(@StringRes val resId: Int) : ActivationEvent()
    data class StartCytaTor(val autoStartToken: String) : ActivationEvent()
    data class GoToNext(val swishApplication: SwishApplication) : ActivationEvent()
    data class HideLoading(val tag: String? = null) : ActivationEvent()
    data class HandleError(val throwable: Throwable) : ActivationEvent()
}
