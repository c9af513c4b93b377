/*
 * Backs the screen that sets up a quick balance or quick transfer account. It loads the
 * transferable accounts once when constructed and loads the stored quick account settings in
 * loadQuickAccount. The user's choices of balance display, to-account and from-account are applied
 * from lists sent out as ShowItems effects. All screen state lives in one MutableLiveData, and
 * each assignment is mapped through buildViewState into the view state, while one-off events
 * (progress, errors, item lists, BankId app launch) go out on a Flowable. Activating quick
 * transfer is a chain: save without the from account, restore it, log in with BankId on the
 * returned session, save again, then report success; a BankId failure deletes the quick account
 * instead.
 */
package app.accountsettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.accountsettings.ActivateSettingsEffect.HideProgress
import app.accountsettings.ActivateSettingsEffect.OpenBankIdApp
import app.accountsettings.ActivateSettingsEffect.ShowError
import app.accountsettings.ActivateSettingsEffect.ShowErrorMessage
import app.accountsettings.ActivateSettingsEffect.ShowItems
import app.accountsettings.ActivateSettingsEffect.ShowProgress
import app.extensions.AmountFormatter
import app.flow.BankIdSigningController
import app.flow.BankIdSigningController.HandoffEvent
import app.flow.BankIdSigningController.Callback
import app.navigation.AnalyticsTracker
import app.prefs.AppSettings
import app.prefs.SessionPreferences
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import app.service.Option
import app.service.getOrNull
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import se.velvivio.R
import se.velvivio.api.domain.Account
import se.velvivio.api.domain.AccountValidFor
import se.velvivio.api.domain.responses.AccountsResponse
import se.velvivio.api.domain.responses.QuickAccountSettings
import se.velvivio.ui.settings.QuickSettingsMode
import se.velvivio.ui.settings.QuickSettingsTarget

class QuickAccountViewModel(
        private val serviceFacade: BankRepository,
        private val schedulers: SchedulerProvider,
        private val quickBalanceSettings: SessionPreferences,
        private val bankIdHelper: BankIdSigningController,
        private val personalSettings: AppSettings,
        analyticsHandler: AnalyticsTracker
) : ViewModel() {

    companion object {
        /**
         * Tags let the view pair each ShowProgress with its HideProgress, so save progress and
         * BankId progress are shown and hidden independently; the loading spinner uses the
         * untagged variants.
         */
        private const val SAVE_PROGRESS_TAG = "Save"
        private const val BANKID_PROGRESS_TAG = "BankId"
    }

    private val disposables = CompositeDisposable()
    private val state = MutableLiveData<ActivateQuickSettingsState>()
    private val viewEffectsSubject = PublishSubject.create<ActivateSettingsEffect>()
    /**
     * The mapping reruns on every assignment to state, which is why the select methods assign
     * state.value to itself after mutating the settings object in place.
     */
    private val viewStateLiveData: LiveData<ActivateSettingsHolder> = Transformations.map(state, ::buildViewState)
    /**
     * A PublishSubject does not replay, so effects emitted while nothing is subscribed are not
     * delivered; BUFFER only queues emissions for a slow subscriber.
     */
    private val viewEffects: Flowable<ActivateSettingsEffect> = viewEffectsSubject.toFlowable(BackpressureStrategy.BUFFER)
    private val saveSuccessState = MutableLiveData<Boolean>()
    private val saveSuccessLiveData: LiveData<Boolean> = saveSuccessState
    // The from account id held back from the first quick transfer save, put back if that save fails.
    private var pendingFromAccountId: String? = null
    /**
     * Item positions for the Balance target index this list: position 0 is available amount and
     * position 1 is balance.
     */
    private val balanceOptions = arrayListOf(R.string.available_amount, R.string.balance)

    // The list of fromAccounts and toAccounts refresh based on selection of opposit accounts
    private var accountsResponse: AccountsResponse? = null
    /**
     * fromAccounts and toAccounts hold the filtered lists last sent to the view; the select
     * methods index them by the clicked position, so they must stay as loadItems left them.
     */
    private val fromAccounts = arrayListOf<Account>()
    private val toAccounts = arrayListOf<Account>()
    /**
     * The unfiltered candidates, filled once by onAccountsLoaded and never cleared.
     */
    private val transferFromAccounts = arrayListOf<Account>()
    private val transferToAccounts = arrayListOf<Account>()

    init {
        // A state with no account type makes buildViewState return an empty group list until
        // loadQuickAccount completes.
        state.value = ActivateQuickSettingsState(null)

        // Fetches accounts once on the io scheduler and delivers them on main, where the account
        // lists are filled.
        disposables += serviceFacade.accountStore
                .accountsOnce()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(this::onAccountsLoaded, this::onAccountsError)
    }

    /**
     * Quick balance and an already active quick transfer are only saved.
     * Activating quick transfer saves and then confirms with BankId.
     */
    fun saveChanges() {
        // A null state or any other mode leaves this call without effect.
        when (state.value?.accountType) {
            QuickSettingsMode.QuickBalance -> {
                viewEffectsSubject.onNext(ShowProgress(R.string.quick_balance_loading, SAVE_PROGRESS_TAG))
                saveSettings {
                    saveSuccessState.value = true
                    // The promo flag is set only after a successful quick balance save.
                    personalSettings.setBoolean(AppSettings.SettingKey.HIDE_QUICK_FUNCTION_PROMO, true)
                }
            }
            QuickSettingsMode.QuickTransfer -> {
                // isEditing comes from onQuickAccountLoaded and means settings for this mode
                // already existed.
                if (state.value?.isEditing == true) {
                    viewEffectsSubject.onNext(ShowProgress(R.string.saving, SAVE_PROGRESS_TAG))
                    saveSettings {
                        saveSuccessState.value = true
                    }
                } else {
                    viewEffectsSubject.onNext(ShowProgress(R.string.quick_transfer_loading, SAVE_PROGRESS_TAG))

                    // The first save is sent without the from account; it is restored before the BankId login
                    val previousFromAccountId = state.value?.quickAccount?.fromAccountId
                    pendingFromAccountId = previousFromAccountId

                    // The settings object is mutated in place; saveSettings reads
                    // state.value?.quickAccount when called, so this save request goes without the
                    // from account.
                    state.value?.quickAccount?.fromAccountId = null

                    saveSettings {
                        // Runs after the first save succeeds: the held-back id is restored and the
                        // returned sessionId is stored on the settings, so the second save made
                        // after BankId success carries both.
                        state.value?.quickAccount?.fromAccountId = previousFromAccountId
                        pendingFromAccountId = null
                        state.value?.quickAccount?.sessionId = it.sessionId
                        authenticateWithBankId(
                                sessionId = it.sessionId,
                                onSuccess = SaveSuccessCallback(this),
                                onError = SaveFailureCallback(this)
                        )
                    }
                }
            }
            else -> {}
        }
    }

    fun getSaveSuccess(): LiveData<Boolean> {
        return saveSuccessLiveData
    }

    /**
     * Reached only from SaveFailureCallback after BankId fails; both outcomes are ignored.
     */
    private fun deactivateQuickAccount() {
        disposables += serviceFacade.deleteQuickAccount()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(this::onDeactivateSuccess, this::onDeactivateError)
    }

    private fun onDeactivateSuccess() {
       // No action required
    }

    private fun onDeactivateError(e: Throwable) {
        // We try to remove quickaccount, but also if fails, finish process
    }

    /**
     * Emits the selectable options for the given setting.
     */
    fun loadItems(type: QuickSettingsTarget) {
        // Holds Any because balance options are Int string resource ids while account entries are
        // formatted Strings.
        val names = arrayListOf<Any>()
        when (type) {
            QuickSettingsTarget.Balance -> names.addAll(balanceOptions)
            QuickSettingsTarget.ToAccount -> {
                state.value?.quickAccount?.let {
                    // Both currently chosen ids are excluded. Example: to-candidates A, B, C with
                    // to = A and from = B yields only C.
                    names.addAll(filterToAccounts(it.toAccountId, it.fromAccountId).toDisplayNames())
                }
                        ?: names.addAll(filterToAccounts("", "").toDisplayNames())
            }
            QuickSettingsTarget.FromAccount -> {
                state.value?.quickAccount?.let {
                    names.addAll(filterFromAccounts(it.toAccountId, it.fromAccountId).toDisplayNames())
                }
                        ?: names.addAll(filterFromAccounts("", "").toDisplayNames())
            }
        }
        // The view receives the names; the matching Account list stays in toAccounts or
        // fromAccounts for onItemClicked.
        viewEffectsSubject.onNext(ShowItems(type, names))
    }

    fun getViewEffects(): Flowable<ActivateSettingsEffect> {
        return viewEffects
    }

    fun getViewState(): LiveData<ActivateSettingsHolder> {
        return viewStateLiveData
    }

    /**
     * Clears and refills the shared toAccounts list instead of returning a new one, so later
     * positions map to exactly what was shown.
     */
    private fun filterToAccounts(toAccountId: String?, fromAccountId: String?): List<Account> {
        toAccounts.clear()
        toAccounts.addAll(transferToAccounts.filter { (it.id != fromAccountId) && (it.id != toAccountId) })
        return toAccounts
    }

    private fun filterFromAccounts(toAccountId: String?, fromAccountId: String?): List<Account> {
        fromAccounts.clear()
        fromAccounts.addAll(transferFromAccounts.filter { (it.id != fromAccountId) && (it.id != toAccountId) })
        return fromAccounts
    }

    /**
     * Each entry is the account name, a space, and the available amount as formatted by
     * AmountFormatter.
     */
    private fun List<Account>.toDisplayNames(): List<String> {
        val formattedNames = arrayListOf<String>()
        this.forEach { account ->
            val accountName = account.name + " " + AmountFormatter.format(account.availableAmount)
            formattedNames += accountName
        }
        return formattedNames
    }

    /**
     * An account valid for both directions lands in both lists; the lists are appended to, not
     * reset, and this runs once from init.
     */
    private fun onAccountsLoaded(response: AccountsResponse) {
        accountsResponse = response
        response.accounts.allAccounts.forEach {
            if (it.isValidFor(AccountValidFor.TransferFrom)) {
                transferFromAccounts.add(it)
            }
        }
        response.accounts.allAccounts.forEach {
            if (it.isValidFor(AccountValidFor.TransferTo)) {
                transferToAccounts.add(it)
            }
        }
    }

    /**
     * Loading accounts is best-effort; with empty lists loadItems emits no account names and
     * account names in the view stay null.
     */
    private fun onAccountsError(e: Throwable) {
        // Account lists stay empty when loading fails
    }

    /**
     * The current quick account object is passed when saveSettings is called, not at subscription
     * time; a null state sends null.
     */
    private fun saveSettings(onSaved: (settings: QuickAccountSettings) -> Unit) {
        disposables += serviceFacade.createOrUpdateQuickAccountSettings(state.value?.quickAccount)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({ onSettingsSaved(it, onSaved) }, this::onSaveError)
    }

    /**
     * Session id and customer id are stored in session preferences before the caller's
     * continuation runs, so later loads use the new session.
     */
    private fun onSettingsSaved(settings: QuickAccountSettings, result: (settings: QuickAccountSettings) -> Unit) {
        quickBalanceSettings.sessionId = settings.sessionId
        quickBalanceSettings.setCustomerId(serviceFacade.getCustomer()?.customerId)

        result(settings)
    }

    /**
     * If the first transfer save failed, the held-back from account is put back; on other save
     * failures pendingFromAccountId is already null and only the error is shown.
     */
    private fun onSaveError(e: Throwable) {
        pendingFromAccountId?.let { state.value?.quickAccount?.fromAccountId = it }
        pendingFromAccountId = null
        viewEffectsSubject.onNext(HideProgress(SAVE_PROGRESS_TAG))
        viewEffectsSubject.onNext(ShowError(e))
    }

    /**
     * Applies the option chosen at the given position.
     */
    fun onItemClicked(itemPosition: Int, type: QuickSettingsTarget) {
        when (type) {
            QuickSettingsTarget.Balance -> selectBalance(itemPosition)
            QuickSettingsTarget.ToAccount -> selectToAccount(itemPosition)
            QuickSettingsTarget.FromAccount -> selectFromAccount(itemPosition)
        }
    }

    /**
     * The untagged ShowProgress here is closed by the untagged HideProgress in both load outcomes.
     */
    fun loadQuickAccount(accountType: QuickSettingsMode) {
        viewEffectsSubject.onNext(ShowProgress(R.string.loading))

        disposables += serviceFacade.accountSettingsStore
                .getAccountSettings(quickBalanceSettings.sessionId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({ onQuickAccountLoaded(accountType, it) }, { onQuickAccountLoadError(accountType, it) })
    }

    private fun onQuickAccountLoaded(accountType: QuickSettingsMode, found: Option<QuickAccountSettings>) {
        val quickAccountSettings = found.getOrNull()

        // Since && binds tighter than ||, this reads as (from and to both set and mode
        // QuickTransfer) or (from set and mode QuickBalance). Example: QuickBalance with from "1"
        // and to null gives true; null settings give false.
        val isEditing = !quickAccountSettings?.fromAccountId.isNullOrEmpty() && !quickAccountSettings?.toAccountId.isNullOrEmpty() &&
                (accountType == QuickSettingsMode.QuickTransfer) || !quickAccountSettings?.fromAccountId.isNullOrEmpty() && accountType == QuickSettingsMode.QuickBalance

        state.value = ActivateQuickSettingsState(quickAccountSettings, accountType, isEditing)
        viewEffectsSubject.onNext(HideProgress())
    }

    private fun onQuickAccountLoadError(accountType: QuickSettingsMode, e: Throwable) {
        // A failed load is treated as a fresh setup: no settings and not editing.
        state.value = ActivateQuickSettingsState(null, accountType, false)
        viewEffectsSubject.onNext(HideProgress())
    }

    /**
     * Both modes need a to-account and a balance choice; quick transfer also needs a non-empty
     * from account. Example: transfer with to set, isBalanceOnly false and from null returns
     * false.
     */
    private fun isSaveEnabled(): Boolean {
        if (state.value?.quickAccount?.toAccountId == null || state.value?.quickAccount?.isBalanceOnly == null) {
            return false
        }
        when (state.value?.accountType) {
            QuickSettingsMode.QuickBalance -> return true
            QuickSettingsMode.QuickTransfer -> {
                if (!state.value?.quickAccount?.fromAccountId.isNullOrEmpty()) {
                    return true
                }
            }
            else -> {}
        }
        return false
    }

    private fun selectBalance(itemPosition: Int) {
        state.value?.quickAccount?.let {
            // Position 1 maps to R.string.balance and so gives true; position 0 gives false.
            it.isBalanceOnly = isBalanceOption(balanceOptions[itemPosition])
            state.value = state.value
        } ?: run {
            // With no settings yet, a fresh object is created holding only this choice, and a
            // copied state is assigned to trigger the mapping.
            state.value = state.value?.copy(
                    quickAccount = QuickAccountSettings(
                            "", null, null, isBalanceOption(balanceOptions[itemPosition]),
                            false, false, false, false))
        }
    }

    private fun selectFromAccount(itemPosition: Int) {
        // The position indexes the list from the last loadItems(FromAccount); a position outside
        // it throws IndexOutOfBoundsException.
        val fromAccount = fromAccounts[itemPosition]
        state.value?.quickAccount?.let {
            it.fromAccountId = fromAccount.id
            state.value = state.value
        } ?: run {
            state.value = state.value?.copy(
                    quickAccount = QuickAccountSettings(
                            "", null, fromAccount.id, null,
                            false, false, false, false))
        }
    }

    private fun isBalanceOption(balanceOption: Int): Boolean {
        return balanceOption == R.string.balance
    }

    private fun selectToAccount(itemPosition: Int) {
        // Same rule as selectFromAccount, against the list from the last loadItems(ToAccount).
        val toAccount = toAccounts[itemPosition]
        state.value?.quickAccount?.let {
            it.toAccountId = toAccount.id
            state.value = state.value
        } ?: run {
            state.value = state.value?.copy(
                    quickAccount = QuickAccountSettings(
                            "", toAccount.id, null, null,
                            false, false, false, false))
        }
    }

    /**
     * Groups are built in the order to-account, balance, then from-account, the last only for
     * quick transfer; empty fields use the "empty" strings with a null value.
     */
    private fun buildViewState(quickAccountState: ActivateQuickSettingsState): ActivateSettingsHolder {
        if (quickAccountState.accountType == null) {
            return ActivateSettingsHolder(ActivateSettings(
                    accounts = emptyList(),
                    isAccountsSelected = false,
                    saveButtonTitle = R.string.activate))
        }

        val groups = arrayListOf<ActivateSettingsGroup>()
        quickAccountState.let {
            val toAccountName = quickAccountState.quickAccount
            if (toAccountName?.toAccountId == null) {
                groups.add(ActivateSettingsGroup(
                        id = QuickSettingsTarget.ToAccount,
                        value = Pair(R.string.view_quick_account_settings_to_account_empty, null)))
            } else {
                groups.add(ActivateSettingsGroup(
                        id = QuickSettingsTarget.ToAccount,
                        value = Pair(
                                R.string.view_quick_account_settings_to_account,
                                accountsResponse?.accounts?.let {
                                    // The account name is null when accounts have not loaded yet
                                    // or no account matches the id, and it is refreshed only on
                                    // the next state change.
                                    serviceFacade.accountStore.findAccount(it, toAccountName.toAccountId)
                                }?.name
                        )))
            }
            val isBalanceOnly = quickAccountState.quickAccount?.isBalanceOnly
            if (isBalanceOnly != null) {
                groups.add(ActivateSettingsGroup(
                        id = QuickSettingsTarget.Balance,
                        value = Pair(
                                R.string.view_quick_account_settings_show,
                                if (isBalanceOnly) R.string.balance else R.string.available_amount
                        )
                ))
            } else {
                groups.add(ActivateSettingsGroup(
                        id = QuickSettingsTarget.Balance,
                        value = Pair(R.string.view_quick_account_settings_balance_empty, null)))
            }

            if (quickAccountState.accountType == QuickSettingsMode.QuickTransfer) {
                val fromAccountSettings = quickAccountState.quickAccount
                if (fromAccountSettings?.fromAccountId == null) {
                    groups.add(ActivateSettingsGroup(
                            id = QuickSettingsTarget.FromAccount,
                            value = Pair(R.string.view_quick_account_settings_from_account_empty, null)))
                } else {
                    groups.add(ActivateSettingsGroup(
                            id = QuickSettingsTarget.FromAccount,
                            value = Pair(
                                    R.string.view_quick_account_settings_from_account,
                                    accountsResponse?.accounts?.let {
                                        serviceFacade.accountStore.findAccount(it, fromAccountSettings.fromAccountId)
                                    }?.name
                            )))
                }
            }
        }
        return ActivateSettingsHolder(
                ActivateSettings(
                        accounts = groups,
                        isAccountsSelected = isSaveEnabled(),
                        saveButtonTitle = if (quickAccountState.isEditing == true) R.string.edit else R.string.activate,
                        showBankIdSign = quickAccountState.isEditing == false && quickAccountState.accountType == QuickSettingsMode.QuickTransfer
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the shared composite also cancels pending saves and BankId login streams,
        // which are added to it.
        disposables.dispose()
    }

    private fun authenticateWithBankId(
            sessionId: String,
            onSuccess: (quickAccountSettings: QuickAccountSettings) -> Unit,
            onError: () -> Unit
    ) {
        // The controller hands a Callback stream to the handler, which turns it into view effects
        // and the given callbacks.
        bankIdHelper.startSessionLogin(sessionId, BankIdResultHandler(onSuccess, onError))
    }

    /**
     * On a failed BankId login, save progress is closed and the quick account saved so far is
     * deleted.
     */
    private class SaveFailureCallback(private val vm: QuickAccountViewModel) : () -> Unit {
        override fun invoke() {
            vm.viewEffectsSubject.onNext(HideProgress(SAVE_PROGRESS_TAG))
            vm.deactivateQuickAccount()
        }
    }

    /**
     * Marks success for the view; the settings argument is ignored.
     */
    private class SaveSuccessCallback(private val vm: QuickAccountViewModel) : (QuickAccountSettings) -> Unit {
        override fun invoke(quickAccountSettings: QuickAccountSettings) {
            vm.saveSuccessState.value = true
        }
    }

    private inner class BankIdResultHandler(
            private val onSuccess: (quickAccountSettings: QuickAccountSettings) -> Unit,
            private val onError: () -> Unit
    ) : (Flowable<Callback>) -> Unit {

        override fun invoke(it: Flowable<Callback>) {
            // Stream errors are wrapped into ErrorThrowable so both paths go through
            // handleLoginEvent on the main thread.
            disposables += it.observeOn(schedulers.main())
                    .subscribe(::handleLoginEvent, { handleLoginEvent(Callback.ErrorThrowable(it)) })
        }

        private fun handleLoginEvent(event: Callback) {
            when (event) {
                is Callback.Success<*> -> {
                    viewEffectsSubject.onNext(HideProgress(BANKID_PROGRESS_TAG))
                    // The second save, now with session id and from account, completes activation
                    // through QuickAccountReturnHandler.
                    saveSettings(QuickAccountReturnHandler(onSuccess))
                }
                is Callback.InProgress -> {
                    viewEffectsSubject.onNext(ShowProgress(event.messageResId, BANKID_PROGRESS_TAG))
                }
                is Callback.AutostartTokenReady -> {
                    // The retry action asks the view to open the BankId app with this token; the
                    // listener receives handoff results.
                    val retry = { viewEffectsSubject.onNext(OpenBankIdApp(event.autostartToken)) }
                    val listener = BankIdResultListener(onError)
                    bankIdHelper.launchBankIdApp(retry, listener)
                }
                is Callback.ErrorMessage -> {
                    // onError runs before the message and hide effects, so deletion of the quick
                    // account starts first.
                    onError()
                    viewEffectsSubject.onNext(ShowErrorMessage(event.messageResId))
                    viewEffectsSubject.onNext(HideProgress(BANKID_PROGRESS_TAG))
                }
                is Callback.ErrorThrowable -> {
                    onError()
                    viewEffectsSubject.onNext(ShowError(event.throwable))
                    viewEffectsSubject.onNext(HideProgress(BANKID_PROGRESS_TAG))
                }
                else -> throw IllegalArgumentException()
            }
        }
    }

    /**
     * Adapts onSuccess to the shape saveSettings expects.
     */
    private class QuickAccountReturnHandler(private val onSuccess: (quickAccountSettings: QuickAccountSettings) -> Unit) : (QuickAccountSettings) -> Unit {
        override fun invoke(quickAccountSettings: QuickAccountSettings) {
            onSuccess(quickAccountSettings)
        }
    }

    private inner class BankIdResultListener(
            private val onError: () -> Unit
    ) : (BankIdSigningController.HandoffEvent) -> Unit {
        override fun invoke(result: HandoffEvent) {
            when (result) {
                is HandoffEvent.OpenAppOnOtherDevice -> {
                    // Opening the app on another device is handled as a failed login, the same way
                    // as a BankId error callback.
                    onError()
                    viewEffectsSubject.onNext(ShowErrorMessage(result.messageResId))
                    viewEffectsSubject.onNext(HideProgress(BANKID_PROGRESS_TAG))
                }
                is HandoffEvent.WaitingForReply -> {
                    viewEffectsSubject.onNext(ShowProgress(result.messageResId, BANKID_PROGRESS_TAG))
                }
            }
        }
    }
}
