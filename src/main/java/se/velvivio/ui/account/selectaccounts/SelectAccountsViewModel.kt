/*
 * Loads accounts from the interactor, splits them into an ordered list of selected accounts and a
 * list of the rest, and persists the order and related flags. fetchAccounts subscribes on the io
 * scheduler and delivers on the main thread to onAccountsLoaded, which rebuilds the selection from
 * the stored comma-joined id order. mutableState is the single source of truth, and viewState maps
 * it through toViewState. refreshAccounts, toggleShowTotal and moveAccount change that state and
 * then call persistSettings. One-shot effects and navigation go out through PublishSubjects
 * exposed as buffered Flowables.
 */
package se.velvivio.ui.account.selectaccounts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.common.StringProvider
import app.extensions2.getNonNullValue
import app.prefs.AppSettings
import app.schedulers.SchedulerProvider
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import subscriptions.addSubscription

@Suppress("TooManyFunctions")
internal class SelectAccountsViewModel(
    private val interactor: SelectAccountsDataSource,
    private val schedulers: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val personalSettings: AppSettings
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Starts in the loading state. viewState below reads mutableState while the class is being
     * built, so this lazy value is created during construction.
     */
    private val stateHolder = lazy {
        MutableLiveData<State>().apply {
            value = State(isLoading = true)
        }
    }

    private val mutableState: MutableLiveData<State>
        get() = stateHolder.value

    /**
     * A PublishSubject only emits to current subscribers, so effects or routes sent before the
     * view subscribes are lost. BUFFER queues items for a slow downstream.
     */
    private val viewEffectsSubject = PublishSubject.create<SelectAccountsViewEffect>()
    private val viewEffectsFlowable = viewEffectsSubject.toFlowable(BackpressureStrategy.BUFFER)
    private val routesSubject = PublishSubject.create<SelectAccountsEvent>()
    private val routesFlowable = routesSubject.toFlowable(BackpressureStrategy.BUFFER)

    /**
     * Recomputed on every change to mutableState, but only while the LiveData has an active
     * observer.
     */
    val viewState: LiveData<SelectAccountsLoadState> =
        Transformations.map(mutableState) { mapToViewState(it) }
    val viewEffects: Flowable<SelectAccountsViewEffect>
        get() = viewEffectsFlowable
    val routes: Flowable<SelectAccountsEvent>
        get() = routesFlowable

    /**
     * Each call adds another subscription to disposables. doOnSubscribe marks the state as loading
     * before the first result arrives.
     */
    fun fetchAccounts() {
        disposables.addSubscription(
            interactor.observeAccounts()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe { showLoading(it) }
                .subscribe(
                    { onAccountsLoaded(it) },
                    { onAccountsError(it) }
                )
        )
    }

    /**
     * Switches isEnabled on and off. Disabling moves the selected accounts to the end of the
     * available list and clears the selection. For example, accounts [A] with selected [B, C]
     * become accounts [A, B, C] with selected []. The persisted order then becomes empty.
     */
    fun refreshAccounts() {
        if (mutableState.getNonNullValue().isEnabled) {
            mutableState.value = mutableState.getNonNullValue().copy(
                accounts = mutableState.getNonNullValue().accounts?.toMutableList().apply {
                    mutableState.getNonNullValue().selectedAccounts?.let { this?.addAll(it) }
                },
                selectedAccounts = emptyList(),
                isEnabled = false
            )
        } else {
            mutableState.value = mutableState.getNonNullValue().copy(isEnabled = true)
        }

        persistSettings()
    }

    /**
     * Flips the flag only when a state value exists.
     */
    fun toggleShowTotal() {
        mutableState.value?.let {
            val value = mutableState.value?.shouldShowTotal ?: false
            mutableState.value = mutableState.value?.copy(
                shouldShowTotal = !value
            )
        }

        persistSettings()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the fetch subscriptions so that their callbacks no longer write to the state after
        // clearing.
        disposables.dispose()
    }

    private fun showLoading(disposable: Disposable) {
        mutableState.value = mutableState.value?.copy(isLoading = true)
    }

    fun onConfirmSelection(confirmed: Boolean) {
        if (confirmed && mutableState.getNonNullValue().selectedAccounts?.isEmpty() == true) {
            routesSubject.onNext(SelectAccountsEvent.Confirm)
        }
        // Dismiss is emitted on every call, after any Confirm.
        routesSubject.onNext(SelectAccountsEvent.Dismiss)
    }

    /**
     * Ids missing from the loaded accounts are dropped, and the selection keeps the stored order.
     * For example, stored "b,a" with loaded [a, b, c] gives selected [b, a] and available [c].
     */
    private fun onAccountsLoaded(accounts: List<Account>) {
        val showTotal =
            personalSettings.getBoolean(
                AppSettings.SettingKey.ACCOUNTS_SHOW_TOTAL,
                false
            )
        val selectedAccountsOrder =
            personalSettings.getString(AppSettings.SettingKey.ACCOUNT_LIST_ORDER, "")
        val orderedList = selectedAccountsOrder?.split(",")?.toList()
        val selectedAccounts =
            orderedList?.mapNotNull { item -> accounts.firstOrNull { it.id == item } }
                ?: emptyList()
        val availableAccounts = mutableListOf<Account>()
        // The available accounts keep the order in which they were loaded.
        accounts.forEach { if (orderedList?.contains(it.id) != true) availableAccounts.add(it) }
        mutableState.value = mutableState.value?.copy(
            isLoading = false,
            accounts = availableAccounts,
            selectedAccounts = selectedAccounts,
            shouldShowTotal = showTotal,
            isEnabled = selectedAccounts.isNotEmpty()
        )
    }

    /**
     * Positions index the rendered item list, which includes dividers, rather than the State
     * lists. Nothing happens unless the view is Loaded and fromPosition is inside that list.
     */
    fun moveAccount(fromPosition: Int, toPosition: Int) {
        (viewState.value as? SelectAccountsLoadState.Loaded)?.let { loadedState ->
            if (fromPosition < loadedState.items.size) {
                val draggedAccount =
                    loadedState.items[fromPosition] as? SelectAccountsViewData.Account
                val swapAccount = loadedState.items[toPosition]
                val selectedAccounts =
                    mutableState.getNonNullValue().selectedAccounts?.toMutableList()
                val accounts = mutableState.getNonNullValue().accounts?.toMutableList()
                // These lookups by id show which State list the dragged account came from. Each is
                // null when the account is not in that list.
                val accountsListContainsItem =
                    accounts?.firstOrNull { it.id == draggedAccount?.accountId }

                val selectedListContainsItem =
                    selectedAccounts?.firstOrNull { it.id == draggedAccount?.accountId }
                // Position of the last divider, or -1 if there is none
                val dividerPosition =
                    loadedState.items.indexOfLast {
                        it is SelectAccountsViewData.Divider
                    }
                // The last divider is the boundary between the two groups of items. A drop at or
                // above it goes to reorderAccounts, and a drop below it goes to
                // moveSelectedAccount.
                if (dividerPosition >= toPosition) {
                    mutableState.value = reorderAccounts(
                        mutableState.getNonNullValue(),
                        swapAccount,
                        selectedListContainsItem,
                        accountsListContainsItem,
                        dividerPosition
                    )
                } else if (dividerPosition < toPosition) {
                    mutableState.value = moveSelectedAccount(
                        mutableState.getNonNullValue(),
                        selectedListContainsItem, swapAccount
                    )
                }
                // Reads the state after the move, so this checks the selection size as it is
                // after dragging.
                if (mutableState.getNonNullValue().selectedAccounts?.size == 1) {
                    // A total is hidden once only one account remains selected.
                    mutableState.value = mutableState.getNonNullValue().copy(
                        shouldShowTotal = false
                    )
                }
                persistSettings()
            }
        }
    }

    /**
     * Sets accounts to null but leaves the selected accounts unchanged.
     */
    private fun onAccountsError(error: Throwable) {
        viewEffectsSubject.onNext(SelectAccountsViewEffect.ShowError(error))
        mutableState.value = mutableState.value?.copy(isLoading = false, accounts = null)
    }

    /**
     * Writes all four settings from the current state.
     */
    private fun persistSettings() {

        // The ids are joined with commas, so a selection [a, b] is stored as "a,b", which
        // onAccountsLoaded splits back into the same order. An empty selection is stored as an
        // empty string.
        val selectedAccountsOrder =
            mutableState.value?.selectedAccounts?.map { it.id }
                ?: emptyList()
        personalSettings.setString(
            AppSettings.SettingKey.ACCOUNT_LIST_ORDER,
            selectedAccountsOrder.joinToString(",")
        )

        personalSettings.setBoolean(
            AppSettings.SettingKey.ACCOUNTS_SHOW_TOTAL,
            mutableState.value?.shouldShowTotal ?: false
        )

        // True when any selected account is of type Fund.
        personalSettings.setBoolean(
            AppSettings.SettingKey.ACCOUNTS_HAS_SAVED_FUNDS,
            mutableState.getNonNullValue().selectedAccounts?.any {
                it.type == SelectableAccountType.Fund
            } ?: false
        )

        personalSettings.setBoolean(
            AppSettings.SettingKey.ACCOUNT_SHOW_SELECTED_ACCOUNTS,
            selectedAccountsOrder.isNotEmpty()
        )
    }

    /**
     * Turns the state into the view model by calling State.toViewState with stringProvider.
     */
    private fun mapToViewState(state: State): SelectAccountsLoadState {
        return state.toViewState(stringProvider)
    }
}
