/*
 * One-off events for the view; HandleError carries a failed load's throwable.
 */
package app.dialoglist

sealed class ViewEffects {
    data class HandleError(val throwable: Throwable): ViewEffects()
}
