/*
 * Rendered state: list items in display order plus whether Continue is enabled.
 */
package dispute2

data class ViewState(
    val viewData: List<DisputeViewData>,
    val isContinueButtonEnabled: Boolean
)
