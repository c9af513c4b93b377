/*
 * The states emitted while loading an invoice: loading, error, completion, or a request to finish
 * in a browser.
 */
package melmevik

sealed class MelmeVikViewerState {
    object Loading : MelmeVikViewerState()
    data class Error(val throwable: Throwable) : MelmeVikViewerState()
    object Completed : MelmeVikViewerState()
    data class ShowInExternalBrowserAndFinish(val url: String, val ticket: String) : MelmeVikViewerState()
    data class ShowInCustomBrowserAndFinish(val url: String, val ticket: String) : MelmeVikViewerState()
}
