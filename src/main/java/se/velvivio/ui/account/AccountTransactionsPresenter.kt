/*
 * Drives a single account's transaction screen by keeping one mutable TransactionListState and
 * re-rendering all of it through the view contract whenever a result arrives. loadData starts
 * independent RxJava subscriptions for the account, its card info, the first transaction page,
 * reserved transactions and the search stream, and their callbacks can arrive in any order. Most
 * requests subscribe on the io scheduler and deliver on the ui scheduler; loadAccount sets no
 * schedulers, and search text is debounced on the computation scheduler. Older history is paged
 * backwards one month range at a time from the oldest loaded key. Every subscription goes into one
 * CompositeDisposable that onCleared empties.
 */
package se.velvivio.ui.account

import app.flow.Logger
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import se.velvivio.api.domain.Account
import se.velvivio.api.domain.extensions.hasCard
import se.velvivio.api.domain.responses.AccountsResponse
import se.velvivio.api.domain.responses.ReservedTransactionsResponse
import se.velvivio.api.domain.responses.TransactionsResponse
import subscriptions.addSubscription
import org.joda.time.DateTime
import org.joda.time.LocalDate
import java.security.InvalidParameterException
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * accountId selects which account every request and lookup targets; an empty id makes loadData
 * report an error and load nothing.
 */
class AccountTransactionsPresenter(
    private val serviceFacade: BankRepository,
    private val viewContract: TransactionListView,
    private val schedulerProvider: SchedulerProvider,
    private val accountId: String
) {

    private val tag = AccountTransactionsPresenter::class.java.simpleName
    /**
     * CompositeDisposable.clear disposes the held subscriptions but leaves the container usable,
     * so later calls can still add new ones after onCleared.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * PublishSubject does not replay, so text sent before loadSearchSubject subscribes, or after
     * onCleared, never triggers a search.
     */
    private val searchSubject = io.reactivex.subjects.PublishSubject.create<String>()
    /**
     * canLoadMore starts true so that the first backward paging request is allowed.
     */
    private var state: TransactionListState = TransactionListState(canLoadMore = true)

    fun loadData() {
        if (accountId.isEmpty())
            viewContract.showError(InvalidParameterException())
        else {
            // These calls only start requests; loadMonthTransactions needs state.account, which
            // loadAccount or loadTransactionsWithCards fills in later.
            loadAccount()
            loadTransactionsWithCards()
            loadInitialTransactions()
            loadReservedTransactions()
            loadSearchSubject()
        }
    }

    fun onCleared() {
        // Clearing also drops the search subscription, so loadData must run again before search
        // text has any effect.
        disposables.clear()
    }

    fun clearCache() {
        // The callable's Unit result and any error are both ignored; nothing is reloaded or
        // rendered here.
        addSubscription(
            disposables,
            io.reactivex.Observable.fromCallable {
                clearServiceCaches()
            }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ ignoreResult(it) }, { ignoreSubscriptionError(it) }))
    }

    fun setSearchText(text: String) {
        searchSubject.onNext(text)
    }

    fun showSearch() {
        // Only shows the search UI; unlike toggleSearch it starts no query.
        state.isSearching = true
        viewContract.render(state)
    }

    fun hideSearch() {
        // Guarded so that an already hidden search causes no extra render.
        if (state.isSearching) {
            state.isSearching = false
            viewContract.render(state)
        }
    }

    fun toggleSearch() {
        if (state.isSearching) {
            state.isSearching = false
            viewContract.render(state)
        } else {
            // Nothing is rendered immediately here; the view updates when onSearchResults arrives
            // with the current text and date range.
            state.isSearching = true
            searchTransactions()
            viewContract.scrollToTop()
        }
    }

    fun setFromDate(year: Int, month: Int, day: Int) {
        // Starts from today and sets year, then month, then day; month is Joda's 1-based month,
        // and a day that does not exist in that month makes Joda throw.
        val date = LocalDate().withYear(year).withMonthOfYear(month).withDayOfMonth(day)
        state.searchFromDate = date
        viewContract.render(state)
        searchTransactions()
    }

    fun showFromDatePicker() {
        val date = state.searchFromDate
        val year = date.year
        val month = date.monthOfYear
        val dayOfMonth = date.dayOfMonth
        // The picker range runs from 18 months before now up to now; this calendar uses a Swedish
        // locale while the end-date picker uses the default locale.
        val calendarMinDate = DateTime().minusMonths(18).toCalendar(Locale("sv", "se"))
        val calendarNow = Calendar.getInstance()
        // month is passed on as Joda's 1-based month of year.
        viewContract.showStartDatePicker(year, month, dayOfMonth, calendarMinDate, calendarNow)
    }

    fun setToDate(year: Int, month: Int, day: Int) {
        val date = LocalDate().withYear(year).withMonthOfYear(month).withDayOfMonth(day)
        state.searchToDate = date
        viewContract.render(state)
        searchTransactions()
    }

    fun isSearching(): Boolean {
        return state.isSearching
    }

    fun showToDatePicker() {
        val date = state.searchToDate
        val year = date.year
        val month = date.monthOfYear
        val dayOfMonth = date.dayOfMonth
        val calendarMinDate = DateTime().minusMonths(18).toCalendar(Locale.getDefault())
        val calendarNow = Calendar.getInstance()
        viewContract.showEndDatePicker(year, month, dayOfMonth, calendarMinDate, calendarNow)
    }

    fun loadMonthTransactions(yearNr: Int, monthNr: Int) {
        val account = state.account
        // Before the account has loaded, this call does nothing.
        if (account != null) {
            // The range covers the whole month: for monthNr 2 in a leap year, fromDate is the 1st
            // and toDate is the 1st of March minus one day, the 29th.
            val firstDayOfMonth = LocalDate().withYear(yearNr).withMonthOfYear(monthNr).withDayOfMonth(1)
            val fromDate = firstDayOfMonth.toString("YYYY-MM-dd")
            val toDate = firstDayOfMonth.plusMonths(1).minusDays(1).toString("YYYY-MM-dd")
            addSubscription(
                disposables,
                serviceFacade.getTransactions(this.accountId, fromDate, toDate, "")
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ onMonthTransactionsLoaded(account, fromDate, toDate, it) }, ::onMonthTransactionsError))
        }
    }

    private fun onMonthTransactionsLoaded(
        account: Account,
        fromDate: String,
        toDate: String,
        response: TransactionsResponse) {
        // The response goes to the print preview together with the exact string bounds that were
        // requested.
        viewContract.showPrintPreview(account, response.transactions, fromDate, toDate)
    }

    private fun onMonthTransactionsError(e: Throwable) {
        viewContract.showError(e)
    }

    fun loadPreviousMonthTransactions() {
        try {
            // Stops overlapping requests while a page is in flight and further paging once
            // canLoadMore is false.
            if (state.isLoading || !state.canLoadMore)
                return
        } catch (ex: Exception) {
            return
        }
        // The last key is used as the oldest loaded start date; with no month loaded yet, nothing
        // happens. A key on the 1st of month M gives a range from the 1st of M-1 to the last day
        // of M-1.
        val minimumEntry = state.transactionsByMonth.keys.lastOrNull() ?: return
        val minimumKey = LocalDate.parse(minimumEntry)
        val fromDate = minimumKey.minusMonths(1)
        val toDate = minimumKey.minusDays(1)
        loadTransactions(fromDate, toDate)
    }

    private fun loadAccount() {
        // A one-shot read with no scheduler changes; errors are ignored, and a result with no
        // matching id leaves state.account unchanged. No render follows.
        addSubscription(
            disposables,
            serviceFacade.accountStore
                .accountsOnce()
                .map { extractAccounts(it) }
                .subscribe({ onAccountsLoaded(it) }, { ignoreError(it) }))
    }

    private fun extractAccounts(response: AccountsResponse): List<Account> {
        return response.accounts.allAccounts
    }

    private fun onAccountsLoaded(accounts: List<Account>) {
        val account = accounts.find { it.id == accountId }
        if (account != null) {
            state.account = account
        }
    }

    private fun loadTransactionsWithCards() {
        // zip pairs account emissions with the single card result, so at most one pair is
        // combined. The combiner writes state before the result moves to the ui scheduler, and an
        // account id that is not found throws InvalidParameterException into onCombinedError.
        addSubscription(
            disposables,
            io.reactivex.Flowable.zip(
                serviceFacade.accountStore.accountsStream(),
                    serviceFacade.cardsStore.getCards().toFlowable(),
                    { accounts, cards ->
                        val selectedAccount = accounts.accounts.allAccounts.find { it.id == accountId } ?: throw InvalidParameterException()
                        // The account counts as having a card if any fetched card matches it
                        // through the hasCard extension.
                        val hasCard = cards.any { selectedAccount.hasCard(it) }

                        state.account = selectedAccount
                        state.accountInfo = selectedAccount.toAccountInfo(hasCard)
                    })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onCombinedLoaded(it) }, { onCombinedError(it) }))
    }

    /**
     * The Unit comes from the zip combiner; the state was already updated there.
     */
    private fun onCombinedLoaded(it: Unit) {
        viewContract.render(state)
    }

    private fun onCombinedError(error: Throwable) {
        // The stack trace goes to standard error and the view still receives the error.
        error.printStackTrace()
        System.out.println(Unit)
        viewContract.showError(error)
    }

    private fun loadInitialTransactions() {
        addSubscription(
            disposables,
            serviceFacade.transactionsStore.getTransactions(accountId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onInitialTransactionsLoaded(it) }, { onInitialTransactionsError(it) }))
    }

    private fun onInitialTransactionsLoaded(response: TransactionsResponse) {
        // The key uses the yyyy-MM-dd form that LocalDate.parse reads back in
        // loadPreviousMonthTransactions.
        val monthTransactions = response.fromDate.toString("yyyy-MM-dd")
        state.transactionsByMonth[monthTransactions] = response.transactions
        state.isLoading = false
        viewContract.render(state)
        // An empty first page immediately starts backward paging instead of remaining as the only
        // content.
        if (state.allTransactions.isEmpty() && state.canLoadMore) {
            loadPreviousMonthTransactions()
        }
    }

    private fun onInitialTransactionsError(e: Throwable) {
        viewContract.showError(e)
    }

    private fun loadReservedTransactions() {
        addSubscription(
            disposables,
            serviceFacade.reservedTransactionsCache.load(accountId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onReservedTransactionsLoaded(it) }, { onReservedTransactionsError(it) }))
    }

    private fun onReservedTransactionsLoaded(it: ReservedTransactionsResponse) {
        // Replaces any earlier reserved list rather than merging into it.
        state.reservedTransactions = it.transactions
        viewContract.render(state)
    }

    private fun onReservedTransactionsError(it: Throwable) {
        viewContract.showError(it)
    }

    private fun loadTransactions(fromDate: LocalDate, toDate: LocalDate) {
        // Setting isLoading before the request makes loadPreviousMonthTransactions reject new
        // calls until one of the callbacks clears it.
        state.isLoading = true
        viewContract.render(state)
        addSubscription(
            disposables,
            serviceFacade.transactionsStore.getTransactionsBetween(accountId, fromDate, toDate)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onTransactionsLoaded(it) }, { onTransactionsError(it) }))
    }

    private fun onTransactionsLoaded(response: TransactionsResponse) {
        val monthTransactions = response.fromDate.toString("yyyy-MM-dd")
        state.transactionsByMonth[monthTransactions] = response.transactions
        // canLoadMore follows isDateReached, so paging stops as soon as a response reports it
        // false.
        state.canLoadMore = response.isDateReached()
        state.isLoading = false

        // When chaining, the render happens inside the next loadTransactions, which also shows
        // isLoading as true. The chain continues until either check fails.
        if (response.isDateReached() && response.shouldLoadPreviousMonth()) {
          loadPreviousMonthTransactions()
        } else {
          viewContract.render(state)
        }
    }

    private fun onTransactionsError(e: Throwable) {
        // Clearing isLoading lets a later scroll retry the same range.
        state.isLoading = false
        viewContract.render(state)
        viewContract.showError(e)
    }

    private fun loadSearchSubject() {
        addSubscription(
            disposables,
            searchSubject
                .debounce(1, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.computation())
                .distinctUntilChanged()
                .subscribe({ applySearchText(it) }, { onSearchTextError(it) }))
    }

    private fun applySearchText(text: String) {
        state.searchText = text
        searchTransactions()
    }

    private fun searchTransactions() {
        // LocalDate.toString gives ISO yyyy-MM-dd strings.
        val from = state.searchFromDate.toString()
        val to = state.searchToDate.toString()
        // Earlier search requests are not cancelled, so results render in the order they arrive.
        addSubscription(
            disposables,
            serviceFacade.getTransactions(accountId, from, to, state.searchText)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onSearchResults(it) }, { onSearchError(it) }))
    }

    private fun onSearchResults(it: TransactionsResponse) {
        state.searchResults = it.transactions
        viewContract.render(state)
    }

    private fun onSearchError(it: Throwable) {
        viewContract.showError(it)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSearchTextError(it: Throwable) {
        // By Rx rules an error ends the subject subscription, so later text is ignored until
        // loadData runs again.
        Logger.error(tag, "onSearchTextChanged - unexpected error", it)
    }

    @Suppress("UNUSED_PARAMETER", "FunctionOnlyReturningConstant")
    private fun ignoreError(it: Throwable) {
        // Do nothing
    }

    @Suppress("UNUSED_PARAMETER")
    private fun ignoreResult(it: Unit) {
        // Do nothing
    }

    @Suppress("UNUSED_PARAMETER")
    private fun ignoreSubscriptionError(it: Throwable) {
        // Do nothing
    }

    private fun clearServiceCaches() {
        // Account and card caches are invalidated as a whole, while transaction and reserved
        // caches are reset only for this account.
        serviceFacade.accountStore.invalidate()
        serviceFacade.cardsStore.invalidate()
        serviceFacade.transactionsStore.refreshTransactions(accountId)
        serviceFacade.reservedTransactionsCache.clearAccount(accountId)
    }

}
