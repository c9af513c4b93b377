package app.common

import app.schedulers.SchedulerProvider
import java.util.concurrent.TimeUnit
import subscriptions.addSubscription

/**
 * A class to set up paged loading in lists.
 * Attach [RecyclerView.addOnScrollListener] to invoke [fetchPage]
 * when the (linear) list end is reached.
 */

internal class PagedLoader<P : Counter, T>(
    private val loadPage: (P) -> io.reactivex.Single<T>,
    private val canLoadMoreForContent: (T, Int) -> Boolean,
        private val schedulerProvider: SchedulerProvider) {

    /**
     * A lambda that will be called when a page load has started.
     */
    var startCallback: (() -> Unit)? = null

    /**
     * A lambda which will receive any loading error.
     */
    var errorHandler: ((Throwable) -> Unit)? = null

    /**
     * A lambda that will be called when a page has been successfully loaded.
     */
    var pageLoadedListener: ((p: P, t: T) -> Unit)? = null

    /**
     * Collection of disposables - if any.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * The page parameters to apply to the next page load.
     */
    private val loadNextPage: io.reactivex.subjects.PublishSubject<P> = io.reactivex.subjects.PublishSubject.create()

    /**
     * Current pagination state.
     */
    private var state = PagedListState(moreToFetch = true, loading = false, loadingFailed = false)

    /**
     * Page params go through a 1000 ms window on the computation scheduler before any request
     * starts.
     */
    init {
        disposables.addSubscription(loadNextPage.throttleFirst(1000, TimeUnit.MILLISECONDS, schedulerProvider.computation())
            .filter {
                // PagingPolicy drops params while a load is running or after the last page.
                PagingPolicy.shouldFetch(state)
            }
            .doOnNext {
                // This means an actual request has started.
                state = state.copy(loading = true, loadingFailed = false)
                // The state is already marked loading when startCallback runs.
                startCallback?.invoke()
            }
            .subscribe({ pageParams ->
                requestPage(pageParams)
            }, { requestError ->
                errorHandler?.invoke(requestError)
            }))
    }

    /**
     * Puts the parameter on the request subject which will
     * invoke a paged content fetcher.
     *
     * @param pageParams Counter info for page fetching.
     * @param force Set to true to fetch the next page programmatically,
     * even if a previous request has failed.
     */
    fun fetchPage(pageParams: P, force: Boolean = false) {
        // After a failed load, only force = true lets params through; a later successful load
        // clears loadingFailed again.
        if (!state.loadingFailed || force) loadNextPage.onNext(pageParams)
    }

    /**
     * Loads the page for [pageParams] and updates the pagination state.
     */
    private fun requestPage(pageParams: P) {
        // Each page request is added to the same disposables as the params subscription, so
        // clear() covers both.
        disposables.addSubscription(loadPage(pageParams)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                // canLoadMoreForContent gets the loaded content and pageParams.count, and decides
                // whether another page may be fetched.
                state = state.copy(moreToFetch = canLoadMoreForContent(it, pageParams.count),
                        loading = false, loadingFailed = false)
                pageLoadedListener?.invoke(pageParams, it)
            }, {
                // loadingFailed blocks fetchPage until a forced call.
                state = state.copy(loading = false, loadingFailed = true)
                // errorHandler receives errors from both the page request and the params stream.
                errorHandler?.invoke(it)
            }))
    }

    fun clear() {
        disposables.clear()
    }
}
