package app.events

import androidx.annotation.StringRes
import se.velvivio.api.domain.Assignment
import se.velvivio.api.domain.IncomingEvent

/**
 * Lists the one-off effects the fragment handles: printing the given events, reporting an error,
 * or showing a string resource message.
 */
sealed class ViewEvent {
    data class ShowPrintDialog(
        val incomingEvents: List<IncomingEvent>,
        val futureEvents: List<Assignment>,
    ) : ViewEvent()

    data class HandleError(val throwable: Throwable) : ViewEvent()

    data class ShowMessage(@StringRes val message: Int) : ViewEvent()
}
