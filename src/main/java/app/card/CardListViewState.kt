/*
 * Holds the rendered card items, the selected position and the loading flag.
 */
package app.card

data class CardListViewState(
    val items: List<CardListViewData>,
    val selectedPosition: Int,
    val loading: Boolean
)
