/*
 * Closed set of events: two singletons without data, and data classes carrying a throwable, an
 * integer id or a token string.
 */
package swish

sealed class SwishEvent {
    object Idle : SwishEvent()
    data class HandleError(val throwable: Throwable) : SwishEvent()
    object Dismiss : SwishEvent()
    data class ShowError(val resId: Int) : SwishEvent()
    data class ShowLoading(val resId: Int) : SwishEvent()
    data class StartCytaTor(val autoStartToken: String) : SwishEvent()
}
