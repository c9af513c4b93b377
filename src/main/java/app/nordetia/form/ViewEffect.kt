/*
 * One-off UI effects: show or hide a loading dialog by tag, or handle an error.
 */
package app.nordetia.form

sealed class ViewEffect {
    data class ShowLoading(val tag: String, val message: String): ViewEffect()
    data class HandleError(val throwable: Throwable): ViewEffect()
    data class HideLoading(val tag: String): ViewEffect()
}
