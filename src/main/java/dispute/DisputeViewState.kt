/*
 * Dispute screen render state: Idle with no content, or Loaded with item rows and whether Next is
 * enabled.
 */
package dispute

sealed class DisputeViewState {
    object Idle : DisputeViewState()

    data class Loaded(
        val items: List<DisputeItem>,
        val nextButtonEnabled: Boolean
    ) : DisputeViewState()
}
