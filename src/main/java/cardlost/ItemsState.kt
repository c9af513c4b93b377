/*
 * List state: loading with no items, or loaded with UI items to render.
 */
package cardlost

sealed class ItemsState {
    object LoadingState : ItemsState()
    data class LoadedState(val items: List<UiItem>) : ItemsState()
}
