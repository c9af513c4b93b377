package app.card

import androidx.annotation.StringRes

/**
 * ShowError may carry a null message; ReissueCardDone always carries a reason resource.
 */
sealed class ReissueCardEvent {

    object ReissueIdle : ReissueCardEvent()

    data class ShowLoading(val message: Int) : ReissueCardEvent()

    data class ShowError(val message: String?) : ReissueCardEvent()

    data class ReissueCardDone(
        @StringRes val reason: Int,
    ) : ReissueCardEvent()
}
