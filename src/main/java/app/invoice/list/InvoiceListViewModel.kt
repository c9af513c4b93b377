/*
 * Starts loading invoices and the customer's Kivra flag as soon as it is created, and exposes each
 * as read-only LiveData. Both requests run on the io scheduler and deliver on main. Their
 * subscriptions are kept in disposables from the base class. Invoice results replace the list, and
 * invoice failures go to the base class's error(). A Kivra result sets the flag only when it is
 * loaded.
 */
package app.invoice.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseRequestViewModel
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import app.service.CustomerInfoState
import se.velvivio.api.domain.ICAInvoice
import se.velvivio.api.domain.responses.CustomerKivraResponse
import se.velvivio.api.domain.responses.ICAInvoiceResponse
import subscriptions.addSubscription

class InvoiceListViewModel(
    private val serviceFacade: BankRepository,
    private val schedulers: SchedulerProvider
) : BaseRequestViewModel() {

    private val invoicesLiveData = MutableLiveData<List<ICAInvoice>>()
    private val kivraMutableLiveData = MutableLiveData<Boolean>()

    val invoices: LiveData<List<ICAInvoice>> get() = invoicesLiveData
    val kivraCustomer: LiveData<Boolean> get() = kivraMutableLiveData

    /**
     * Both requests start at construction, before any observer attaches. LiveData replays the
     * latest value to an observer that attaches later.
     */
    init {
        loadInvoices()
        loadKivraStatus()
    }

    private fun loadKivraStatus() {
        disposables.addSubscription(
            serviceFacade.isKivraCustomer()
                .map {
                    // A non-OK status maps to NotLoaded, which onKivraResult ignores, so
                    // kivraCustomer stays unset.
                    if (it.responseStatus.isOK()) {
                        CustomerInfoState.Loaded((it.body as CustomerKivraResponse).isKivraCustomer)
                    } else {
                        CustomerInfoState.NotLoaded
                    }
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(::onKivraResult) {
                    // ignore
                }
        )
    }

    private fun onKivraResult(result: CustomerInfoState) {
        if (result is CustomerInfoState.Loaded) {
            kivraMutableLiveData.value = result.value
        }
    }

    /**
     * fetchInvoices is converted to an Observable before mapping. Each emitted response is
     * unwrapped to its icaInvoices list.
     */
    private fun loadInvoices() {
        disposables.add(
            serviceFacade
                .fetchInvoices()
                .toObservable()
                .map { it.extractInvoices() }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(::postInvoices, ::onInvoicesError)
        )
    }

    private fun ICAInvoiceResponse.extractInvoices() = icaInvoices

    private fun postInvoices(list: List<ICAInvoice>) {
        invoicesLiveData.value = list
    }

    private fun onInvoicesError(e: Throwable) {
        error(e)
    }
}
