/*
 * Dialog requests: one keyed by a card id, one carrying a Throwable to handle.
 */
package cardlost

sealed class DialogEvent {
    data class ShowReasonDialog(val cardId: Int) : DialogEvent()
    data class HandleErrorEvent(val throwable: Throwable) : DialogEvent()
}
