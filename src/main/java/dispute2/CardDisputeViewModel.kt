/*
 * Drives the card dispute screen: keeps a single State in LiveData, maps it to ViewState for the
 * view, and sends errors and navigation through Rx streams. loadData must be called first, since
 * it loads the card and accounts, wires the paged loader's start, error and page callbacks into
 * State, and fetches the first page; loadTransactions then asks for further pages. Selection
 * changes update the id-keyed map in State, and navigateNext emits the selected transactions when
 * there are any.
 */
package dispute2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.common.PagedLoader
import app.common.StringProvider
import app.extensions2.associatePairsToMap
import app.extensions2.getNonNullValue
import app.schedulers.SchedulerProvider
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject

internal class CardDisputeViewModel(
    private val cardDisputeInteractor: CardDisputeInteractor,
    private val pagedContentLoader: PagedLoader<DisputeTransactionsPageParams, List<CardDisputeTransaction>>,
    private val pageSize: Int,
    private val selectedTransactions: List<CardDisputeTransaction>,
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Lazily created with loading already true, so the loader row shows before the first page
     * arrives; selections passed in are keyed by transaction id.
     */
    private val _state: MutableLiveData<State> by lazy {
        MutableLiveData<State>().apply {
            value = State(
                isLoadingTransactions = true,
                card = null,
                accounts = emptyList(),
                transactions = emptyList(),
                loadingTransactionsError = null,
                selectedTransactions = selectedTransactions.associatePairsToMap { it.id to it }.toMutableMap()
            )
        }
    }

    private val _viewEffects: PublishSubject<ViewEffect> = PublishSubject.create()
    private val _routes: PublishSubject<Routes> = PublishSubject.create()

    val viewState: LiveData<ViewState> = Transformations.map(_state) { it.toViewState(stringProvider) }

    /**
     * A PublishSubject drops events sent while nobody subscribes; BUFFER only queues events for a
     * slow subscriber.
     */
    val viewEffects: Flowable<ViewEffect> = _viewEffects.toFlowable(BackpressureStrategy.BUFFER)
    val routes: Flowable<Routes> = _routes.toFlowable(BackpressureStrategy.BUFFER)

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        pagedContentLoader.clear()
    }

    fun navigateNext() {
        val selectedTransactions = _state.getNonNullValue().selectedTransactions
        if (selectedTransactions.isNotEmpty()) {
            _routes.onNext(Routes.Next(transactions = selectedTransactions.values))
        }
    }

    fun loadTransactions(clearData: Boolean) {
        // The next page continues after the last transaction already loaded
        val fromId = _state.value?.transactions?.lastOrNull()?.id
        val params = DisputeTransactionsPageParams(fromId, pageSize)
        pagedContentLoader.fetchPage(params, clearData)
    }

    fun loadData() {
        // Card and account failures go to viewEffects, not State, so no error row appears for
        // them.
        disposables += cardDisputeInteractor
            .getDisputeTransactionData()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe(
                { data ->
                    _state.value = _state.value?.copy(
                        card = data.card,
                        accounts = data.accounts
                    )
                },
                { error ->
                    _viewEffects.onNext(ViewEffect.HandleError(error))
                }
            )

        // The callbacks are set before the first fetchPage so that the start, error and page
        // events of that fetch reach State.
        pagedContentLoader.startCallback = {
            _state.value = _state.value?.copy(
                isLoadingTransactions = true,
                loadingTransactionsError = null
            )
        }

        pagedContentLoader.errorHandler = { throwable ->
            _state.value = _state.value?.copy(
                isLoadingTransactions = false,
                loadingTransactionsError = throwable
            )
        }

        pagedContentLoader.pageLoadedListener = { _, transactions ->
            val currentTransactions = _state.value?.transactions ?: emptyList()
            _state.value = _state.value?.copy(
                isLoadingTransactions = false,
                transactions = (currentTransactions + transactions.sortedWith { a, b ->
                    b.date.compareTo(a.date)
                }),
                loadingTransactionsError = null
            )
        }

        pagedContentLoader.fetchPage(DisputeTransactionsPageParams(null, pageSize))
    }

    fun setTransactionSelected(transactionId: String, isSelected: Boolean) {
        // The existing map is changed in place, and the same instance goes into the copied State.
        val selectedTransactions = (_state.value?.selectedTransactions ?: mutableMapOf())
        // An id not among the loaded transactions is ignored, both when selecting and when
        // deselecting.
        _state.value?.transactions?.find { it.id == transactionId }?.let { transaction ->
            if (isSelected) {
                selectedTransactions[transaction.id] = transaction
            } else if (isSelected.not()) {
                selectedTransactions.remove(transaction.id)
            }
            _state.value = _state.value?.copy(
                selectedTransactions = selectedTransactions
            )
        }
    }
}
