/*
 * One-off events for the search view; the sole kind carries an error.
 */
package app.invoicesearch

sealed class SearchEffect {
    data class HandleError(val throwable: Throwable): SearchEffect()
}
