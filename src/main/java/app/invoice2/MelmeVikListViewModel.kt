/*
 * Holds the invoice screen's state in a single LiveData and exposes it, through the mapper, as
 * ready-to-show sections. loadInvoices fills the state from the gateway and preselects invoices,
 * while selectInvoice and selectAccount edit it. acceptInvoices sends the selection, then
 * refetches invoices and stores the accept results that drive the rejected and accepted sections.
 * One-off messages go out on viewEffects and navigation requests on routes, both fed by subjects.
 * Subscriptions are collected in one CompositeDisposable that is cleared in onCleared.
 */
package app.invoice2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.analytics.EInvoiceCompleteEvent
import app.common.StringProvider
import app.extensions.isAccountNumberValid
import app.extensions2.associatePairsToMap
import app.invoice2.InvoiceEvent
import app.invoice2.MelmeVikList.ViewEffects
import app.navigation.ScreenRoute
import app.navigation.AnalyticsTracker
import app.prefs.AppSettings
import app.service.getOrNull
import subscriptions.addSubscription
import invoice.InvoiceGateway
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.schedulers.SchedulerProvider
import se.velvivio.R
import se.velvivio.api.domain.AccountNumber
import se.velvivio.api.domain.MelmeVik

class MelmeVikListViewModel(
    private val interactor: InvoiceGateway,
    private val schedulers: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val analyticsHandler: AnalyticsTracker,
    private val localSettings: AppSettings
) : ViewModel() {
    val viewEffects: Flowable<ViewEffects>
    val routes: Flowable<InvoiceEvent>
    /**
     * Starts from a non-loading state with no invoices and no results, so until loadInvoices
     * delivers data the mapper yields Failed.
     */
    private val mutableState by lazy {
        MutableLiveData<InvoicesState>().apply {
            value = InvoicesState(
                isLoadingInvoices = false,
                debitAccount = null,
                invoices = listOf(),
                selectedInvoices = LinkedHashMap(),
                acceptInvoiceResults = listOf()
            )
        }
    }
    /**
     * Subjects don't replay, so a subscriber only receives items emitted after it subscribes.
     * BUFFER in the Flowable views queues items for a slow consumer.
     */
    private val viewEffectsSubject = PublishSubject.create<ViewEffects>()
    private val clickSubject = PublishSubject.create<InvoiceEvent>()
    private val disposables = CompositeDisposable()

    init {
        viewEffects = viewEffectsSubject.toFlowable(BackpressureStrategy.BUFFER)
        routes = clickSubject.toFlowable(BackpressureStrategy.BUFFER)
    }

    /**
     * Every assignment to mutableState reruns the mapper for observers, so each state change
     * produces a fresh InvoiceSectionsState.
     */
    val viewState: LiveData<InvoiceSectionsState> = Transformations.map(mutableState) { state ->
        InvoiceViewStateMapper.toViewState(state, stringProvider)
    }

    fun loadInvoices() {
        // combineLatest waits until both the invoice source and the account source have emitted,
        // then emits again whenever either one emits. Each emission replaces the whole list.
        disposables addSubscription Flowable.combineLatest(
            interactor.fetchInvoices(),
            interactor.fetchAccounts(localSettings)) { invoices, defaultDebitAccount ->
            invoices to defaultDebitAccount
        }.subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .doOnSubscribe {
                // Setting the loading flag here makes the mapper return Empty until the first
                // result or error arrives.
                mutableState.value = mutableState.value?.copy(isLoadingInvoices = true)
            }
            .subscribe({
                val invoices = it.first
                val debitAccount = it.second.getOrNull()
                // Each load resets the selection to every invoice with a confirmed recipient and
                // clears earlier accept results, so the rejected and accepted sections empty after
                // a reload.
                mutableState.value = mutableState.value?.copy(
                    isLoadingInvoices = false,
                    debitAccount = debitAccount,
                    invoices = invoices,
                    selectedInvoices = invoices
                        .filter { invoice -> invoice.isRecipientConfirmed }
                        .associatePairsToMap { invoice -> invoice.id to invoice },
                    acceptInvoiceResults = listOf()
                )
            }, {
                // On failure the loading flag is cleared so the screen leaves Empty, and the error
                // goes out as a one-off effect.
                mutableState.value = mutableState.value?.copy(isLoadingInvoices = false)
                viewEffectsSubject.onNext(ViewEffects.Error(it))
            })
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes running loads and accept requests, so none of their callbacks writes
        // state afterwards.
        disposables.clear()
    }

    fun navigateToAssignments() {
        clickSubject.onNext(InvoiceEvent.Confirm)
    }

    /**
     * Looks the id up first in the current invoice list and then among the invoices in the last
     * accept results, so rows no longer in the list still open. An unknown id emits nothing.
     */
    fun navigateToInvoice(id: String) {
        (mutableState.value?.invoices?.firstOrNull { invoice -> invoice.id == id }
            ?: mutableState.value?.acceptInvoiceResults?.firstOrNull { it.invoice.id == id }?.invoice)?.let {
            clickSubject.onNext(InvoiceEvent.InvoiceDetails(it.id))
        }
    }

    fun navigateToAccounts() {
        clickSubject.onNext(InvoiceEvent.Dismiss)
    }

    fun navigateToSettings() {
        clickSubject.onNext(InvoiceEvent.Retry)
    }

    /** Accepts the selected invoices from the chosen debit account and refreshes the invoice list afterwards. */
    fun acceptInvoices() {
        val selectedInvoices = mutableState.value?.selectedInvoices ?: LinkedHashMap<String, MelmeVik>()
        // Returns without any effect when no debit account is set, when the selection is empty, or
        // when the account number fails validation.
        val fromAccountId = mutableState.value?.debitAccount?.id ?: return
        if (selectedInvoices.isEmpty() || !fromAccountId.isAccountNumberValid) {
            return
        }

        val message = stringProvider.getString(R.string.accepting_electronic_invoices)
        viewEffectsSubject.onNext(ViewEffects.Accepting(message))

        val invoicesToAccept = selectedInvoices.values.toList()

        // This Single is subscribed only inside flatMap, after the accept call emits. take(1)
        // keeps just the first list, and firstOrError fails the chain if none arrives.
        val invoicesSingle = interactor.fetchInvoices().take(1).firstOrError()
        disposables addSubscription interactor.acceptInvoices(invoicesToAccept, fromAccountId)
            .flatMap { acceptedInvoices ->
                Single.zip(
                    Single.just(acceptedInvoices),
                    invoicesSingle
                ) { first, second ->
                    first to second
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({
                // The accept results decide which message is shown: any result that is not
                // Accepted produces NotAllAccepted instead of the success text.
                val allInvoicesAccepted = InvoiceViewStateMapper.allAccepted(it.first)

                if (!allInvoicesAccepted) {
                    viewEffectsSubject.onNext(ViewEffects.NotAllAccepted)
                } else {
                    viewEffectsSubject.onNext(
                        ViewEffects.Accepted(
                            stringProvider.getString(R.string.assignments_accepted)
                        )
                    )
                }
                // The selection is counted before removeAccepted edits it on the next statement,
                // so the event reports every invoice that was sent.
                analyticsHandler.track(EInvoiceCompleteEvent(ScreenRoute.PAY_ELECTRONIC_INVOICES_LIST, selectedInvoices.size))
                // Storing the refreshed invoices together with the results moves rejected invoices
                // into their own section and lists the accepted ones.
                mutableState.value = mutableState.value?.copy(
                    invoices = it.second,
                    selectedInvoices = InvoiceViewStateMapper.removeAccepted(selectedInvoices, it.first),
                    acceptInvoiceResults = it.first
                )

            }, {
                // A failed request emits NotAllAccepted before the Error, and the state is left
                // unchanged.
                viewEffectsSubject.onNext(ViewEffects.NotAllAccepted)
                viewEffectsSubject.onNext(ViewEffects.Error(it))
            })
    }

    fun selectAccount(accountNumber: AccountNumber) {
        // Setting the account, together with a non-empty selection, is what enables the accept
        // action in the view state.
        mutableState.value = mutableState.value?.copy(debitAccount = accountNumber)
    }

    fun selectInvoice(invoiceId: String, isChecked: Boolean) {
        val invoices = mutableState.value?.invoices ?: return
        val selectedInvoices = mutableState.value?.selectedInvoices ?: LinkedHashMap<String, MelmeVik>()
        // Ids that are not in the current invoice list are ignored.
        val invoice = invoices.firstOrNull { it.id == invoiceId } ?: return
        if (isChecked) {
            selectedInvoices[invoice.id] = invoice
        } else if (!isChecked) {
            selectedInvoices.remove(invoice.id)
        }

        // The map is edited and then stored again through copy, so observers receive the change as
        // a new state value.
        mutableState.value = mutableState.value?.copy(
            selectedInvoices = selectedInvoices
        )
    }
}
