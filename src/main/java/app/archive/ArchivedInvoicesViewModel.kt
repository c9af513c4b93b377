/*
 * Loads the archived invoices once, when the view model is created, from the repository's current
 * cached value and exposes them as read-only LiveData. The cache lookup and the mapping to a list
 * run on the io scheduler. Progress is shown on subscribe and reset when the stream ends, whether
 * it succeeds or fails. The list or the error is delivered on the main scheduler, and the
 * subscription goes into the inherited disposables.
 */
package app.archive

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseRequestViewModel
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import se.velvivio.api.domain.ArchivedMelmeVik
import se.velvivio.api.domain.responses.ArchivedMelmeVikResponse
import io.reactivex.disposables.Disposable

class ArchivedInvoicesViewModel(
    private val serviceFacade: BankRepository,
    analyticsHandler: AnalyticsTracker,
    private val schedulers: SchedulerProvider
) : BaseRequestViewModel() {

    private val invoicesLiveData = MutableLiveData<List<ArchivedMelmeVik>>()
    val invoices: LiveData<List<ArchivedMelmeVik>>
        get() = invoicesLiveData

    init {
        // The load starts before the screen is tracked, so it is already running once construction
        // finishes.
        loadInvoices()
        analyticsHandler.track(ScreenRoute.PAY_ELECTRONIC_INVOICES_ARCHIVE_LIST)
    }

    private fun loadInvoices() {
        disposables.add(
            serviceFacade.archivedMelmeVikCache
                .getCurrent()
                .map { response -> extractInvoices(response) }
                .subscribeOn(schedulers.io())
                .doOnSubscribe { onLoadStarted(it) }
                .doOnTerminate { onLoadFinished() }
                .observeOn(schedulers.main())
                .subscribe(
                    { onInvoicesLoaded(it) },
                    { onLoadFailed(it) }
                )
        )
    }

    private fun onLoadStarted(dispos: Disposable) = showProgress()

    private fun onLoadFinished() = resetProgress()

    private fun onLoadFailed(e: Throwable) = fail(e)

    private fun onInvoicesLoaded(list: List<ArchivedMelmeVik>) = postInvoices(list)

    /**
     * setValue must run on the main thread, which holds because the stream is observed on
     * schedulers.main() before subscribe.
     */
    private fun postInvoices(list: List<ArchivedMelmeVik>) = invoicesLiveData.setValue(list)

    private fun extractInvoices(response: ArchivedMelmeVikResponse) = response.archivedMelmeVikList
}
