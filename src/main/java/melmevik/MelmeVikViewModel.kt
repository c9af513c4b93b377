/*
 * Loads an invoice and publishes each step as a MelmeVikViewerState. loadInvoice requests a ticket
 * from the bank repository on the io scheduler and handles the answer on the main scheduler. It
 * then either asks for an external browser or hands the link and ticket to the given provider.
 * That provider's callback produces Completed on success or a custom-browser fallback on failure.
 * Subscriptions are held in one CompositeDisposable that is cleared with the ViewModel.
 */
package melmevik

import androidx.lifecycle.ViewModel
import error.BaseError
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.schedulers.SchedulerProvider
import se.velvivio.api.domain.responses.MelmeVikTicketResponse
import app.service.BankRepository
import subscriptions.addSubscription

class MelmeVikViewModel(
    private val serviceFacade: BankRepository,
    private val analyticsHandler: AnalyticsTracker,
    private val schedulers: SchedulerProvider
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * A PublishSubject keeps no earlier value, so collectors see only states emitted after they
     * subscribe.
     */
    private val _state = PublishSubject.create<MelmeVikViewerState>()


    /**
     * BUFFER keeps every state queued for slow collectors instead of dropping any.
     */
    val stateFlow: Flowable<MelmeVikViewerState> = _state.toFlowable(BackpressureStrategy.BUFFER)

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun loadInvoice(
        invoiceId: String?,
        invoiceNumber: String?,
        melmeVikProvider: MelmeVikProvider
    ) {
        // A missing id emits Error at once, and skips both the analytics event and the request.
        if (invoiceId == null) {
            _state.onNext(MelmeVikViewerState.Error(BaseError()))
            return
        }

        analyticsHandler.trackScreen(ScreenRoute.PAY_ELECTRONIC_INVOICES_VIEW_INVOICE)

        disposables.addSubscription(
            serviceFacade
                .createMelmeVikTicket(invoiceId, invoiceNumber)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .doOnSubscribe { _state.onNext(MelmeVikViewerState.Loading) }
                .subscribe(
                    { response ->
                        try {
                            // Exceptions thrown while handling a successful response become Error
                            // states instead of reaching the error consumer.
                            handleResponse(melmeVikProvider, response)
                        } catch (e: Exception) {
                            _state.onNext(MelmeVikViewerState.Error(e))
                        }
                    }, { error ->
                        _state.onNext(MelmeVikViewerState.Error(error))
                    }
                )
        )
    }

    private fun handleResponse(
        melmeVikProvider: MelmeVikProvider,
        response: MelmeVikTicketResponse
    ) {
        val url = response.invoiceLink

        // These invoice links are shown in the external browser
        if (url.contains("stralfors")) {
            _state.onNext(MelmeVikViewerState.ShowInExternalBrowserAndFinish(url, response.ticket))
            return
        }

        val callback = object : InvoiceCallback {
            override fun onSuccess() {
                // Provider callbacks run on whatever thread the provider uses, such as OkHttp's
                // callback thread, rather than the main scheduler above.
                _state.onNext(MelmeVikViewerState.Completed)
            }

            // Every failure, with or without a cause, falls back to the custom browser with the
            // same link and ticket.
            override fun failed(cause: Exception?) {
                _state.onNext(MelmeVikViewerState.ShowInCustomBrowserAndFinish(response.invoiceLink, response.ticket))
            }
        }
        melmeVikProvider.openInvoice(url, response.ticket, callback)
    }
}
