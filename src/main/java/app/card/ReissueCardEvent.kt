/*
 * Models reissue events: idle, loading, an error with a nullable message, and done with a reason
 * resource.
 */
package app.card

import androidx.annotation.StringRes

sealed class ReissueCardEvent {

    object ReissueIdle : ReissueCardEvent()

    data class ShowReissueLoading(val message: Int) : ReissueCardEvent()

    data class ShowReissueError(val message: String?) : ReissueCardEvent()

    data class ReissueCardDone(
        @StringRes val reason: Int,
    ) : ReissueCardEvent()
}
