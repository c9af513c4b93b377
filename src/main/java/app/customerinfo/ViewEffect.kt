/*
 * HideLoading's message is optional and defaults to null; ShowLoading and ShowError require a
 * message.
 */
package app.customerinfo

sealed class ViewEffect {
    object Idle : ViewEffect()
    data class ShowLoading(val message: String) : ViewEffect()
    data class HideLoading(val message: String? = null) : ViewEffect()
    data class ShowError(val message: String) : ViewEffect()
}
