/*
 * Builds the quick balance and quick transfer settings cards, and runs the requests that load,
 * reactivate or remove those functions. One AccountsState in LiveData holds the loaded accounts,
 * the server settings and the reactivation flags. Each request callback copies a new state into it
 * on the main thread, and settingsList maps every state through toSettings into a
 * SettingsGroupState. One-off UI actions such as loading dialogs, errors and navigation go out
 * separately through the viewEffects stream. All request subscriptions are kept in one
 * CompositeDisposable, which onCleared clears.
 */
package app.accountsettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.accountsettings.SettingsEffect.BackEffect
import app.accountsettings.SettingsEffect.DismissEffect
import app.accountsettings.SettingsEffect.GoToActivateEffect
import app.accountsettings.SettingsEffect.HandleErrorEffect
import app.accountsettings.SettingsEffect.ShowLoadingEffect
import app.prefs.SessionPreferences
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import app.service.Option
import app.service.getOrNull
import se.velvivio.R
import se.velvivio.api.domain.LogInType
import se.velvivio.api.domain.responses.QuickAccountSettings
import se.velvivio.ui.settings.QuickSettingsKind
import se.velvivio.ui.settings.QuickSettingsMode
import subscriptions.addSubscription

class QuickSettingsViewModel(
    private val serviceFacade: BankRepository,
    private val quickBalanceSettings: SessionPreferences,
    private val schedulers: SchedulerProvider
) : ViewModel() {

    /**
     * Collects every request subscription so onCleared can dispose the ones still running.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Single source of UI state; it is set in init so every later viewState.value?.copy finds a
     * value instead of silently skipping the update.
     */
    private val viewState = MutableLiveData<AccountsState>()

    /**
     * Carries one-off events; a PublishSubject hands each event only to subscribers present at
     * that moment, so effects sent while nobody listens are lost.
     */
    private val effects = io.reactivex.subjects.PublishSubject.create<SettingsEffect>()

    /**
     * Rebuilds the whole card list from scratch on each state change; as a Transformations.map
     * result it only runs while it has an active observer.
     */
    val settingsList: LiveData<SettingsGroupState> =
        Transformations.map(viewState) { data ->
            val settings = data.toSettings()
            SettingsGroupState(settings)
        }
    /**
     * BUFFER queues every effect for a slow subscriber rather than dropping any.
     */
    val viewEffects: io.reactivex.Flowable<SettingsEffect> = effects.toFlowable(io.reactivex.BackpressureStrategy.BUFFER)

    init {
        // Must come before the accounts request, whose callback copies this initial state.
        viewState.value = AccountsState()
        // Loads accounts once; a failure is swallowed, so accounts keep whatever AccountsState()
        // starts with.
        val disposable = serviceFacade.accountStore.accountsOnce()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ response ->
                viewState.value = viewState.value?.copy(accounts = response.accounts)
            }, {
                 // ignore
            })
        disposables.addSubscription(disposable)
    }

    /**
     * Reloads the reactivation flag and stored settings for the current session, or clears them
     * when no session id is stored.
     */
    fun loadQuickAccountSettings() {
        val sessionId = quickBalanceSettings.getSessionId()
        if (sessionId.isNullOrEmpty()) {
            // With no session nothing can be fetched, so settings drop to null and no reactivation
            // prompt is shown, which leaves the plain activate cards.
            viewState.value = viewState.value?.copy(settings = null, shouldReactivate = false, isQuickTransfer = null)
        } else {
            // zip waits for both calls and fails as a whole if either fails, so the state is only
            // updated once both answers are in.
            val disposable = io.reactivex.Single.zip<Boolean, Option<QuickAccountSettings>, Pair<Boolean, Option<QuickAccountSettings>>>(
                serviceFacade.canReactivateQuickBalance(sessionId),
                serviceFacade.accountSettingsStore.getAccountSettings(sessionId)
            ) { canReactivate, settings -> canReactivate to settings }
                .doOnSubscribe { effects.onNext(ShowLoadingEffect(R.string.loading)) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(
                    { p ->
                        val canReactivateQuickBalance = p.first
                        val quickAccountSettings = p.second
                        effects.onNext(DismissEffect)
                        // isQuickTransfer uses plain let after ?.fromAccountId, so missing
                        // settings pass null into let and give false; e.g. settings null gives
                        // false, fromAccountId "" gives false, and a non-empty fromAccountId gives
                        // true.
                        viewState.value = viewState.value?.copy(
                            settings = quickAccountSettings.getOrNull(),
                            shouldReactivate = canReactivateQuickBalance,
                            isQuickTransfer = quickAccountSettings.getOrNull()?.fromAccountId.let { id -> !(id.isNullOrEmpty()) })
                    },
                    {
                        // Dismisses the loading effect sent in doOnSubscribe before reporting the
                        // error.
                        effects.onNext(DismissEffect)
                        effects.onNext(HandleErrorEffect(it))
                    }
                )
            disposables.addSubscription(disposable)
        }
    }

    /**
     * Turns the state into one or two regular cards, or into a single reactivation card when
     * shouldReactivate is set and isQuickTransfer is known; with shouldReactivate true but
     * isQuickTransfer null it falls through to the regular cards.
     */
    private fun AccountsState.toSettings(): List<SettingsItem> {
        // A pending reactivation replaces the regular cards with a single prompt
        if (this.shouldReactivate) {
            // isQuickTransfer false means the prompt reactivates quick balance; true means it
            // reactivates quick transfer and adds a description.
            if (this.isQuickTransfer == false) {
                return listOf(
                    SettingsItem(
                        name = "QUICK_FUNCTION_BALANCE",
                        type = QuickSettingsKind.QuickBalance,
                        headerText = R.string.quick_function_reactivate_balance,
                        icon = null,
                        labels = R.string.accept_reactivate_quick_function to R.string.reject_reactivate_quick_function,
                        settings = null,
                        description = null,
                        isReactivation = true
                    )
                )
            } else if (this.isQuickTransfer == true) {
                return listOf(
                    SettingsItem(
                        name = "QUICK_FUNCTION_TRANSFER",
                        type = QuickSettingsKind.QuickTransfer,
                        headerText = R.string.quick_function_reactivate_transfer,
                        icon = null,
                        labels = R.string.accept_reactivate_quick_function to R.string.reject_reactivate_quick_function,
                        settings = null,
                        description = R.string.quick_function_description,
                        isReactivation = true
                    )
                )
            }
        }
        val items = mutableListOf<SettingsItem>()
        // Both cards read the same settings object, and isQuickTransactionActivated decides which
        // of them shows the active summary.
        val quickBalanceState = settings
        // The balance summary shows only when settings exist and the flag is exactly false; null
        // settings, a null flag or an active transfer show the balance activate card instead.
        if (quickBalanceState?.isQuickTransactionActivated == false) {
            val quickSettings: MutableList<QuickSetting> = mutableListOf()
            // isBalanceOnly null counts as false, giving the plain transfer-to title.
            quickSettings.add(
                QuickSetting(
                    title = if (quickBalanceState.isBalanceOnly == true) R.string.view_quick_account_settings_transfer_amount_to_balance else R.string.view_quick_account_settings_transfer_amount_to,
                    value = accounts?.let {
                        // The row value stays null when accounts are unset or findAccount returns
                        // null for toAccountId.
                        serviceFacade.accountStore.findAccount(it, quickBalanceState.toAccountId)?.name
                    }
                )
            )
            items.add(
                SettingsItem(
                    name = "card-QuickBalance",
                    type = QuickSettingsKind.QuickBalance,
                    headerText = R.string.view_quick_account_settings_balance_title,
                    icon = R.drawable.ic_check_green,
                    labels = R.string.view_quick_account_settings_deactivate to R.string.view_quick_account_settings_change,
                    settings = quickSettings,
                    description = null
                )
            )
        } else {
            items.add(
                SettingsItem(
                    name = "card-QuickBalance",
                    type = QuickSettingsKind.QuickBalance,
                    headerText = R.string.view_quick_account_settings_balance_title,
                    icon = R.drawable.ic_payment,
                    labels = null to R.string.view_quick_account_settings_activate,
                    settings = null,
                    description = R.string.quick_balance_description
                )
            )
        }

        val quickTransferState = settings
        // An active transfer lists both the target and the source account, looked up the same way
        // as the balance row.
        if (quickTransferState?.isQuickTransactionActivated == true) {
            val quickSettings: MutableList<QuickSetting> = mutableListOf()
            quickSettings.add(
                QuickSetting(
                    title = if (quickTransferState.isBalanceOnly == true) R.string.view_quick_account_settings_transfer_amount_to_balance else R.string.view_quick_account_settings_transfer_amount_to,
                    value = accounts?.let {
                        serviceFacade.accountStore.findAccount(it, quickTransferState.toAccountId)?.name
                    }
                )
            )
            quickSettings.add(
                QuickSetting(
                    title = R.string.view_quick_account_settings_transfer_amount_from,
                    value = accounts?.let {
                        serviceFacade.accountStore.findAccount(it, quickTransferState.fromAccountId)?.name
                    }
                )
            )
            items.add(
                SettingsItem(
                    name = "card-QuickTransfer",
                    type = QuickSettingsKind.QuickTransfer,
                    headerText = R.string.view_quick_account_settings_transfer_title,
                    icon = R.drawable.ic_check_green,
                    labels = R.string.view_quick_account_settings_deactivate to R.string.view_quick_account_settings_change,
                    settings = quickSettings,
                    description = null
                )
            )
        } else {
            val accounts = this.accounts
            // The transfer activate card appears only with accounts passing validForQuickTransfer
            // and a Mobile BankID login; otherwise the list holds the balance card alone.
            if (accounts?.validForQuickTransfer() == true && serviceFacade.getLogInType() == LogInType.MOBILE_BANK_ID) {
                items.add(
                    SettingsItem(
                        name = "card-QuickTransfer",
                        type = QuickSettingsKind.QuickTransfer,
                        headerText = R.string.view_quick_account_settings_transfer_title,
                        icon = R.drawable.ic_payment,
                        labels = null to R.string.view_quick_account_settings_activate,
                        settings = null,
                        description = R.string.view_quick_account_settings_transfer_description
                    )
                )
            }
        }
        return items
    }

    /**
     * Maps a card kind to the activation screen mode; any other kind sends no effect.
     */
    fun onItemClicked(type: QuickSettingsKind) {
        when (type) {
            QuickSettingsKind.QuickBalance ->
                effects.onNext(GoToActivateEffect(QuickSettingsMode.QuickBalance))

            QuickSettingsKind.QuickTransfer ->
                effects.onNext(GoToActivateEffect(QuickSettingsMode.QuickTransfer))

            else -> {
            }
        }
    }

    /**
     * Shows a loading effect, then tears down the chosen function. Transfer first calls
     * disableQuickTransaction with the session id and, only if that succeeds, runs the same
     * deleteQuickAccount step as balance.
     */
    fun deactivateQuickFunction(type: QuickSettingsKind) {
        effects.onNext(ShowLoadingEffect(R.string.one_moment))
        when (type) {
            QuickSettingsKind.QuickBalance -> {
                deactivate {
                    effects.onNext(BackEffect)
                    quickBalanceSettings.reset()
                    // After deletion: go back, reset the stored preferences and drop settings so
                    // the cards return to their activate form.
                    viewState.value = viewState.value?.copy(settings = null, shouldReactivate = false, isQuickTransfer = null)
                }
            }

            QuickSettingsKind.QuickTransfer -> {
                val disposable = serviceFacade.disableQuickTransaction(quickBalanceSettings.getSessionId())
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.mainThread())
                    .subscribe(
                        {
                            deactivate {
                                effects.onNext(BackEffect)
                                quickBalanceSettings.reset()
                                viewState.value = viewState.value?.copy(settings = null, shouldReactivate = false, isQuickTransfer = null)
                            }
                        },
                        {
                            // A failure here ends the chain before deleteQuickAccount is ever
                            // called.
                            effects.onNext(DismissEffect)
                            effects.onNext(HandleErrorEffect(it))
                        }
                    )
                disposables.addSubscription(disposable)
            }
            else -> { }
        }
    }

    /**
     * Calls deleteQuickAccount and runs result on the main thread only on success; on failure it
     * dismisses loading, reports the error and leaves the state unchanged.
     */
    private fun deactivate(result: () -> Unit) {
        val disposable = serviceFacade.deleteQuickAccount()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe(
                {
                    result.invoke()
                },
                {
                    effects.onNext(DismissEffect)
                    effects.onNext(HandleErrorEffect(it))
                }
            )
        disposables.addSubscription(disposable)
    }

    /**
     * true asks the server to reactivate quick balance for the session; false deletes quick
     * balance. Either success reloads the settings, and a failure only sends HandleErrorEffect.
     */
    fun setQuickBalanceActive(isChecked: Boolean) {
        if (isChecked) {
            val disposable = serviceFacade.reActivateQuickBalance(quickBalanceSettings.getSessionId())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(
                    {
                        loadQuickAccountSettings()
                    },
                    {
                        effects.onNext(HandleErrorEffect(it))
                    }
                )
            disposables.addSubscription(disposable)
        } else {
            val disposable = serviceFacade.deleteQuickBalance()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(
                    {
                        // Reset runs first so the reload reads the preferences as they are after
                        // the reset.
                        quickBalanceSettings.reset()
                        loadQuickAccountSettings()
                    },
                    {
                        effects.onNext(HandleErrorEffect(it))
                    }
                )
            disposables.addSubscription(disposable)
        }
    }


    override fun onCleared() {
        super.onCleared()
        // Disposes subscriptions still in flight so their callbacks no longer touch state or
        // effects; clear, unlike dispose, leaves the container usable.
        disposables.clear()
    }
}
