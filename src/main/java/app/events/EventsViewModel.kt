/*
 * Loads accounts, future events, incoming events and autogiros together, merges them into an
 * EventsState and derives the list rows the events screen shows. The combined stream runs on the
 * io scheduler and delivers on main, and each emission replaces the LiveData state, from which
 * viewState recomputes headers, items and totals. One-off messages, errors and the print dialog
 * request go out through viewEffects instead. An autogiro failure becomes a message plus an empty
 * response so the rest still shows, while any other failure reaches postError and ends the stream.
 */
package app.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import app.common.StringProvider
import app.extensions.formatAmount
import app.service.BankRepository
import se.velvivio.R
import se.velvivio.api.domain.responses.AccountsResponse
import se.velvivio.api.domain.responses.AutogirosResponse
import se.velvivio.api.domain.responses.EventsResponse
import se.velvivio.api.domain.responses.IncomingEventsResponse

import app.schedulers.SchedulerProvider

import org.joda.time.LocalDate

import subscriptions.addSubscription

import java.util.Locale

class EventsViewModel(
        serviceFacade: BankRepository,
        schedulers: SchedulerProvider,
        private val stringProvider: StringProvider
) : ViewModel() {

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val state = MutableLiveData<EventsState>()
    /**
     * A PublishSubject does not replay, so an effect emitted before viewEffects has a subscriber
     * is not delivered to it; BUFFER holds effects a slow subscriber has not yet taken.
     */
    private val effects = io.reactivex.subjects.PublishSubject.create<ViewEvent>()

    val viewState: LiveData<ViewState> = Transformations.map(state) { transformViewState(it) }
    val viewEffects: io.reactivex.Flowable<ViewEvent> = effects.toFlowable(io.reactivex.BackpressureStrategy.BUFFER)

    init {
        // The initial state has null accounts, so the screen shows the single Empty row until the
        // combined stream first emits.
        state.setValue(EventsState())

        // onAutogirosError always returns null, so the elvis operator substitutes an empty
        // AutogirosResponse and the combined stream keeps going.
        val autogirosResponses = serviceFacade.autogirosCache
                .load()
                .onErrorReturn { onAutogirosError(it) ?: AutogirosResponse() }

        // combineLatest waits until all four sources have emitted once, then rebuilds the state
        // whenever any of them emits again; the accounts source emits a single value, which is
        // reused for later emissions.
        val disposable = io.reactivex.Flowable.combineLatest(serviceFacade.accountStore.accountsOnce().toFlowable(), serviceFacade.eventsWithFallbackCache.load(), serviceFacade.incomingEventsCache.load(), autogirosResponses,
                ::combineResponses)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(::postState, ::postError)

        disposables.addSubscription(disposable)
    }

    private fun onAutogirosError(throwable: Throwable): AutogirosResponse? {
        effects.onNext(ViewEvent.ShowMessage(R.string.autogiros_error))
        return null
    }

    // Merges the responses; autogiro entries are appended to the regular incoming and future events
    private fun combineResponses(
            accountsResponse: AccountsResponse,
            eventsResponse: EventsResponse?,
            incomingEventsResponse: IncomingEventsResponse?,
            autogirosResponse: AutogirosResponse?
    ): EventsState {
        // Assignments without an eventId are dropped, while autogiro transactions are added
        // unfiltered. Sorting by date strings descending puts the newest rows first and decides
        // the order of the account groups built later.
        return EventsState(
                incomingEvents = incomingEventsResponse?.incomingEvents.orEmpty()
                        .plus(autogirosResponse?.incomingAutogiroEvents.orEmpty())
                        .sortedBy { it.incomingDate },
                futureEvents = eventsResponse?.assignments.orEmpty()
                        .filter { assignment -> assignment.eventId != null }
                        .plus(autogirosResponse?.futureAutogiroTransactions.orEmpty())
                        .sortedBy { it.drawDate },
                eventDataList = incomingEventsResponse?.incomingEvents
                        ?.let(::toIncomingDescriptionData).orEmpty()
                        .plus(autogirosResponse?.incomingAutogiroEvents?.let(::toIncomingMemoData).orEmpty())
                        .plus(eventsResponse?.assignments.orEmpty().filter { assignment -> assignment.eventId != null }.plus(autogirosResponse?.futureAutogiroTransactions.orEmpty())
                                .let(::toAssignmentData))
                        .sortedByDescending { eventData -> eventData.date },
                accounts = accountsResponse
        )
    }

    /**
     * setValue must run on the main thread, which observeOn(schedulers.main()) provides.
     */
    private fun postState(response: EventsState) {
        state.setValue(response)
    }

    private fun postError(throwable: Throwable) {
        effects.onNext(ViewEvent.HandleError(throwable))
    }

    private fun transformViewState(state: EventsState): ViewState {
        return ViewState(
                groups = buildListItems(state)
        )
    }

    /**
     * Groups rows by accountId, in order of each account's first row in the newest-first list, and
     * gives each group a header, its items oldest first, and a total line.
     */
    private fun buildListItems(state: EventsState): List<TransferListItem> {
        if (state.accounts == null) return listOf(TransferListItem.Empty)
        if (state.eventDataList.isEmpty()) return emptyList()
        val returnlist = mutableListOf<TransferListItem>()

        var total = 0.0
        state.eventDataList.groupBy { it.accountId }.forEach { group ->
            if (group.value.isNotEmpty()) {
                val account = state.accounts.accounts?.allAccounts?.firstOrNull { it.id == group.key }
                returnlist.add(TransferListItem.Header(
                        header = account?.name ?: "",
                        availableAmount = account?.availableAmount?.let { "${stringProvider.getString(R.string.available)}: ${it.formatAmount()}" } ?: ""
                ))
                returnlist.addAll(
                        group.value.sortedBy { it.date }.filter { it.accountId == account?.id }.map {
                            TransferListItem.Item(
                                    id = it.id.orEmpty(),
                                    icon = resolveIconResource(it),
                                    date = it.date,
                                    title = it.title,
                                    amount = it.amount.formatAmount(),
                                    accountId = it.accountId
                            )

                        })
                // Example: amounts of -100 this month and -50 next month give a total of -150 and
                // a month sum of -100, so the month line shows -100. When every amount falls in
                // this month, the two sums are equal and both month fields stay null.
                val monthsEventAmounts = sumCurrentMonthAmounts(group.value)

                // total is shared with the grand total below, so it is reset for each account
                // before summing that group.
                total = 0.0
                group.value.forEach { events ->
                    total = total.plus(events.amount)

                }
                val totalText = stringProvider.getString(R.string.events_total)
                val totalAmount = total.formatAmount()

                // The month name is formatted in Swedish, for example the full month name, between
                // the two strings that complete the sentence.
                returnlist.add(TransferListItem.Total(total = totalText,
                        totalAmount = totalAmount,
                        totalCurrentMonth = if (monthsEventAmounts != 0.0 && total != monthsEventAmounts) stringProvider.getString(R.string.events_which) + " " + LocalDate.now().toString("MMMM", Locale("SV", "SE")) + " " + stringProvider.getString(R.string.events_month) else null,
                        totalAmountCurrentMonth = if (monthsEventAmounts != 0.0 && total != monthsEventAmounts) monthsEventAmounts.formatAmount() else null
                ))
            }
        }
        // The grand total sums every row across all accounts, using the same rule for showing the
        // month line as the per-account totals.
        val monthsAllAmounts = sumCurrentMonthAmounts(state.eventDataList)

        total = 0.0
        state.eventDataList.forEach { events ->
            total = total.plus(events.amount)
        }

        if (returnlist.filterIsInstance<TransferListItem.Header>().count() > 1) {// grand total only when more than one account is listed
            val multiTotalText = stringProvider.getString(R.string.events_total_all)
            val multiTotalAmount = total.formatAmount()

            returnlist.add(TransferListItem.Total(total = multiTotalText,
                    totalAmount = multiTotalAmount,
                    totalCurrentMonth = if (monthsAllAmounts != 0.0 && total != monthsAllAmounts) stringProvider.getString(R.string.events_which) + " " + LocalDate.now().toString("MMMM", Locale("SV", "SE")) + " " + stringProvider.getString(R.string.events_month) else null,
                    totalAmountCurrentMonth = if (monthsAllAmounts != 0.0 && total != monthsAllAmounts) monthsAllAmounts.formatAmount() else null


            ))
        }

        return returnlist
    }


    /**
     * Clearing the composite disposes the subscriptions it holds, so no response is delivered
     * after the ViewModel is destroyed.
     */
    override fun onCleared() = disposables.clear()

    /**
     * Emits ShowPrintDialog with the current incoming and future events; it does nothing only if
     * state holds no value.
     */
    fun retry() {
        state.value?.let { eventsState -> effects.onNext(ViewEvent.ShowPrintDialog(eventsState.incomingEvents, eventsState.futureEvents)) }

    }
}
