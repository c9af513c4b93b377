/*
 * Screen state: loading, or loaded items plus whether Next is enabled.
 */
package app.nordetia.form

sealed class ViewState {
    object Loading: ViewState()
    data class Loaded(
        val items: List<ListItem>,
        val nextButtonEnabled: Boolean
    ): ViewState()
}
