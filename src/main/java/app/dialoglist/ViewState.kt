/*
 * What the dialog renders: a loading state or its built rows.
 */
package app.dialoglist

sealed class ViewState {
    object Loading : ViewState()
    data class Loaded(val items: List<ListItem>) : ViewState()
}
