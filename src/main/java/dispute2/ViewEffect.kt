/*
 * One-off effects from the view model; HandleError carries a throwable to the fragment.
 */
package dispute2

sealed class ViewEffect {
    data class HandleError(
        val error: Throwable
    ): ViewEffect()
}
