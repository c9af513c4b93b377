/*
 * Holds the accounts screen state and feeds it to the view. loadAccounts subscribes to the
 * interactor's account and fund streams on the io scheduler and handles their results on main.
 * Each callback replaces the AccountsViewState in stateHolder with a copy carrying new loading
 * flags, errors or groups. Accounts and funds share one map keyed by data type, and accountGroups
 * exposes that state mapped to list state. Errors are also pushed as one-off effects through
 * viewEffects, and subscriptions end in onCleared.
 */
package se.velvivio.ui.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.common.StringProvider
import app.extensions2.getNonNullValue
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import org.reactivestreams.Subscription
import app.prefs.AmountDisplayPreferences
import app.prefs.AppSettings
import app.prefs.AppSettings.SettingKey
import app.schedulers.SchedulerProvider
import se.velvivio.R
import se.velvivio.api.domain.Policy
import app.service.AccessPolicyCache
import app.extensions.isNotNullOrEmpty
import subscriptions.addSubscription

class AccountsListViewModel(
    private val interactor: AccountGroupsSource,
    private val schedulers: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val personalSettings: AppSettings,
    private val accountSettings: AmountDisplayPreferences,
    private val accessPolicies: AccessPolicyCache
) : ViewModel() {
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * The state is created lazily with a default value, so getNonNullValue always has something to
     * copy. It is assigned through value, which LiveData requires on the main thread.
     */
    private val stateHolder: MutableLiveData<AccountsViewState> by lazy {
        val liveState: MutableLiveData<AccountsViewState> = MutableLiveData()
        liveState.value = AccountsViewState()
        liveState
    }

    /**
     * Recomputed from stateHolder on every change while it has an active observer.
     */
    val accountGroups = Transformations.map(stateHolder, ::mapToViewState)

    private val viewEffectsSubject = PublishSubject.create<AccountsViewEffect>()
    /**
     * LATEST keeps only the newest effect when the collector falls behind, so in a burst of errors
     * only the last may arrive.
     */
    val viewEffects = viewEffectsSubject.toFlowable(BackpressureStrategy.LATEST)

    private fun onAccountsSubscribe(subscription: Subscription) {
        stateHolder.value = stateHolder.getNonNullValue().copy(accountsLoading = true)
    }

    private fun onAccountsLoaded(accountGroups: List<AccountDataGroup>) {
        // Clear the saved account order when there is at most one account and either none at all or no access to funds
        val accountList = accountGroups.map { it.accounts }.flatten()
        // With zero accounts the order is always cleared. With one account it is cleared only
        // without VIEW_FUNDS. With two or more it is kept. Clearing happens before
        // updateAccountGroups, so this update already has no Custom group.
        if ((accountList.isEmpty() || !accessPolicies.hasPolicy(Policy.VIEW_FUNDS)) && accountList.size <= 1) {
            personalSettings.setString(SettingKey.ACCOUNT_LIST_ORDER, "")
        }

        // Update list of account groups
        val groups = stateHolder.getNonNullValue().allAccounts.toMutableMap()
        // Entries are replaced by data type, so fund groups loaded earlier stay in the map. A
        // category missing from the new response also keeps its old group.
        groups.putAll(accountGroups.map { it.dataType to it})
        updateAccountGroups(groups)
        stateHolder.value = stateHolder.getNonNullValue().copy(accountsLoading = false)
    }

    private fun onAccountsError(e: Throwable) {
        viewEffectsSubject.onNext(AccountsViewEffect.Error(e))
        stateHolder.value = stateHolder.getNonNullValue().copy(accountsLoading = false)
    }

    private fun onFundsSubscribe(subscription: Subscription) {
        stateHolder.value = stateHolder.getNonNullValue().copy(fundsLoading = true)
    }

    private fun onFundsLoaded(fundGroups: List<AccountDataGroup>) {
        // Update list of fund groups
        if (fundGroups.isNotEmpty()) {
            val groups = stateHolder.getNonNullValue().allAccounts.toMutableMap()
            groups.putAll(fundGroups.map { it.dataType to it })
            updateAccountGroups(groups)
        }
        // A successful load also resets any earlier fund error text.
        stateHolder.value = stateHolder.getNonNullValue().copy(fundsLoading = false, fundsError = null)
    }

    private fun onFundsError(e: Throwable) {
        viewEffectsSubject.onNext(AccountsViewEffect.Error(e))
        // Only fund failures leave an error message in the state; account failures are reported
        // through the view effect alone.
        stateHolder.value = stateHolder.getNonNullValue().copy(fundsLoading = false,
            fundsError = stringProvider.getString(R.string.funds_error_loading))
    }

    private fun updateAccountGroups(accountGroups: Map<AccountDataType, AccountDataGroup>) {
        // The settings are read on every update, so a call picks up any changes made to them since
        // the last one.
        val showTotal = personalSettings.getBoolean(SettingKey.ACCOUNTS_SHOW_TOTAL, false)
        val accountListOrder = personalSettings.getString(SettingKey.ACCOUNT_LIST_ORDER, "")
        val showSelectedAccounts = personalSettings.getBoolean(SettingKey.ACCOUNT_SHOW_SELECTED_ACCOUNTS, false)
        // The saved order is a comma-separated list of ids matched against every account, funds
        // included. Unknown ids are dropped and repeated ids repeat: order "b,x,a" with accounts a
        // and b gives a Custom group [b, a].
        val selectedAccounts = if (accountListOrder.isNullOrEmpty()) emptyMap()
            else {
                // Pick the saved accounts in their saved order
                val order = accountListOrder.split(",").toList()
                val accounts = accountGroups.values.map { it.accounts }.flatten()
                val filtered = order.mapNotNull { id -> accounts.firstOrNull { it.id == id } }
                mapOf(AccountDataType.Custom to AccountDataGroup(
                    filtered, AccountDataType.Custom, filtered.totalBalance))
            }
        stateHolder.value = stateHolder.getNonNullValue().copy(allAccounts = accountGroups,
            selectedAccounts = selectedAccounts,
            showSelectedAccounts = if (accountListOrder.isNotNullOrEmpty()) showSelectedAccounts else false,
            shouldShowTotal = showTotal,
            accountDisplayOption = accountSettings.displayMode)
    }

    private fun mapToViewState(state: AccountsViewState): AccountsListState {
        return state.toListState(stringProvider)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes both stream subscriptions, so no callback writes to the state after the view
        // model is cleared.
        disposables.clear()
    }

    /**
     * Refresh accounts
     */
    fun refreshAccountGroups() {
        // Rebuilds the Custom group and the settings-driven flags from the groups already held,
        // without fetching, so changes to the order or total settings appear without reloading.
        updateAccountGroups(stateHolder.getNonNullValue().allAccounts)
    }

    /**
     * Toggle showing selected accounts
     */
    fun toggleSelectedAccounts() {
        // The toggled value goes to both the state and the settings. It lasts until loadAccounts,
        // which writes the stored flag back to true.
        val selected = !stateHolder.getNonNullValue().showSelectedAccounts
        stateHolder.value = stateHolder.getNonNullValue().copy(showSelectedAccounts = selected)
        personalSettings.setBoolean(SettingKey.ACCOUNT_SHOW_SELECTED_ACCOUNTS, selected)
    }

    /**
     * Load accounts list
     */
    fun loadAccounts() {
        val hasSavedFunds = personalSettings.getBoolean(SettingKey.ACCOUNTS_HAS_SAVED_FUNDS, false)
        // Because the flag is stored as true on every load, updateAccountGroups will show selected
        // accounts whenever a saved order exists.
        personalSettings.setBoolean(SettingKey.ACCOUNT_SHOW_SELECTED_ACCOUNTS, true)
        stateHolder.value = stateHolder.getNonNullValue().copy(hasSavedFunds = hasSavedFunds)

        // Load accounts
        disposables.addSubscription(interactor.getAccountGroups()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .doOnSubscribe(::onAccountsSubscribe)
            .subscribe(
                ::onAccountsLoaded,
                ::onAccountsError
            ))

        // Load funds
        disposables.addSubscription(interactor.getSelectedAccountGroups()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .doOnSubscribe(::onFundsSubscribe)
            .subscribe(
                ::onFundsLoaded,
                ::onFundsError
            ))
    }
}
