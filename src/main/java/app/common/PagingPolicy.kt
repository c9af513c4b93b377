/*
 * Allows a page fetch only when nothing is loading and more pages remain.
 */
package app.common

internal object PagingPolicy {
    fun shouldFetch(state: PagedListState) = state.isFetchAllowed()

    private fun PagedListState.isFetchAllowed() = !loading && moreToFetch
}
