/*
 * One-shot commands the info view model sends its fragment: toggle loading, deliver built rows, or
 * show an error.
 */
package unlockpin

import androidx.annotation.StringRes

sealed class InfoViewEffect {
    data class ShowLoading(@StringRes val message: Int) : InfoViewEffect()
    object HideLoading : InfoViewEffect()
    data class CardRetrieved(val items: List<InfoItem>) : InfoViewEffect()
    data class ShowError(val message: String?) : InfoViewEffect()
}
