/*
 * Closed set of events: show or hide loading under a tag, or show an error.
 */
package app.card

sealed class CardListEvent {
    data class ShowLoading(val tag: String, val message: Int) : CardListEvent()
    data class HideLoading(val tag: String, val savedMessage: Int? = null) : CardListEvent()
    data class ShowError(val message: String) : CardListEvent()
}
