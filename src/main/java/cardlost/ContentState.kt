/*
 * Either empty, or loaded dispute items plus an optional next-button flag and text, both null by
 * default.
 */
package cardlost

sealed class ContentState {
    object EmptyContentState : ContentState()
    data class LoadedContent(
        val items: List<DisputeItem>,
        val nextButtonEnabled: Boolean? = null,
        val nextButtonText: String? = null
    ) : ContentState()
}
