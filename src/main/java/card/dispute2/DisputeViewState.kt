/*
 * The screen is either loading or showing a built list of dispute rows.
 */
package card.dispute2

sealed class DisputeViewState {

    object Loading : DisputeViewState()

    data class Loaded(
        val items: List<DisputeListItem>,
    ) : DisputeViewState()
}
