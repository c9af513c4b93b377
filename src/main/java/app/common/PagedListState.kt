package app.common

/**
 * Keeps track of pagination state.
 */
data class PagedListState(
    /**
     * True if additional pages are available.
     */
    val moreToFetch: Boolean,

    /**
     * True while an async pagination loader is executing.
     */
    val loading: Boolean,

    /**
     * True if the last loading process failed with an error.
     */
    val loadingFailed: Boolean
)
