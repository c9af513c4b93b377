/*
 * What the screen renders: either loading, or a page of loaded items.
 */
package app.news

sealed class ViewState {
  object Loading : ViewState()

  data class Loaded(
    val page: Int,
    val enableNextButton: Boolean,
    val items: List<ViewItem>
  ) : ViewState()
}
