/*
 * Drives a payee search screen. Each search call trims the input, clears any stored response and,
 * for non-empty text, fetches payees on the io scheduler and delivers them on the main thread. The
 * search string and its latest response share one State held in LiveData. That State is mapped on
 * every change into a SearchViewState of header, payee or placeholder rows. Failures go out as
 * one-off effects through a subject. All subscriptions sit in a composite that is disposed in
 * onCleared.
 */
package app.invoicesearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.Transformations
import app.common.StringProvider
import app.invoicesearch.SearchResultItem.EmptyItem
import app.invoicesearch.SearchResultItem.Header
import app.invoicesearch.SearchResultItem.Item
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import se.velvivio.R
import se.velvivio.api.domain.responses.MelmeVikPayeesResponse
import subscriptions.addSubscription

class MelmeVikSearchViewModel(private val serviceFacade: BankRepository,
                                       private val schedulerProvider: SchedulerProvider,
                                       private val stringProvider: StringProvider) : ViewModel() {

    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    private val state: MutableLiveData<State> = MutableLiveData()
    private val effectSubject: io.reactivex.subjects.PublishSubject<SearchEffect> = io.reactivex.subjects.PublishSubject.create()

    /**
     * BUFFER queues effects for a slow subscriber, but the PublishSubject does not replay effects
     * emitted before anyone subscribes.
     */
    val viewEffects: io.reactivex.Flowable<SearchEffect> = effectSubject.toFlowable(io.reactivex.BackpressureStrategy.BUFFER)
    val viewState: LiveData<SearchViewState> = Transformations.map(state, ::mapToViewState)

    init {
        // Seeding a non-null State matters because every later update uses state.value?.copy,
        // which would leave the value null forever without it.
        state.value = State()
    }

    fun search(searchString: String) {

        val sanitizedString = searchString.trim()
        // Clearing the response first makes a non-empty search show the single EmptyItem row until
        // its result arrives.
        state.value = state.value?.copy(melmeVikPayeesResponse = null, searchString = sanitizedString)

        if (sanitizedString.isEmpty()) {
            return
        }

        // Earlier requests are not cancelled here. If "ab" is followed by "abc", a late "ab"
        // response is dropped by onSearchSucceeded's string comparison.
        disposables.addSubscription(serviceFacade.getMelmeVikPayees(sanitizedString)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                        { result -> onSearchSucceeded(sanitizedString, result) },
                        ::onSearchFailed))
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }


    private fun onSearchSucceeded(searchString: String, response: MelmeVikPayeesResponse) {
        // Ignore responses for a search string that is no longer current
        if (searchString == state.value?.searchString) {
            state.value = state.value?.copy(melmeVikPayeesResponse = response)
        }
    }

    /**
     * The state is left as is, so the list keeps showing the EmptyItem row for the current string.
     */
    private fun onSearchFailed(throwable: Throwable) {
        effectSubject.onNext(SearchEffect.HandleError(throwable))
    }


    private fun mapToViewState(searchState: State): SearchViewState {
        val items = buildItems(searchState)
        return SearchViewState(items)
    }


    /**
     * An empty string gives no rows, and a non-empty string with no response gives one EmptyItem.
     * A response gives a Header followed by one Item per payee, with null texts turned into "".
     * For example, two payees give three rows, and a null payees list gives the header alone.
     */
    private fun buildItems(searchState: State): List<SearchResultItem> {

        val payeeResponse = searchState.melmeVikPayeesResponse
        val stringLength = searchState.searchString.length

        val items: List<SearchResultItem> = when {

            stringLength == 0 -> emptyList()
            payeeResponse == null && stringLength > 0 -> listOf(EmptyItem)
            payeeResponse != null -> {
                val items = mutableListOf<SearchResultItem>()

                items.add(Header(stringProvider.getString(R.string.search_result)))
                payeeResponse.payees?.forEach { result ->
                    items.add(Item(
                            icon = R.drawable.ic_users,
                            nameOfPayee = result.nameOfPayee ?: "",
                            fui = result.fui ?: "",
                            linkToApply = result.linkToApply ?: "",
                            secureLink = result.isSecureLink,
                            infoLink = result.infoLink ?: ""))
                }
                items
            }
            else -> emptyList()
        }

        return items
    }
}
