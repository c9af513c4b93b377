package swish

import app.flow.BankIdSigningController
import app.base.BaseViewModel
import common.buildAccountOptions
import app.extensions.AmountFormatter.format
import app.schedulers.SchedulerProvider
import se.velvivio.R
import se.velvivio.api.domain.SwishApplicationOptions
import se.velvivio.api.domain.SwishConnection
import se.velvivio.api.domain.SwishUpdate
import se.velvivio.api.domain.responses.AccountsResponse
import se.velvivio.api.domain.responses.SwishConnectionsResponse
import se.velvivio.ui.swish.SwishDataField
import se.velvivio.ui.util.formatPersonNumber
import se.velvivio.ui.util.formatPhoneNumber
import se.velvivio.ui.util.titleCase
import app.service.BankRepository
import subscriptions.plusAssign

class SwishActivationViewModel(
    private val serviceFacade: BankRepository,
    private val schedulers: SchedulerProvider,
    private val bankIdHelper: BankIdSigningController
) : BaseViewModel<SwishActivationState, SwishActivationUiState, SwishEffect>() {
    // Snapshot of the loaded connection, used to detect unsaved changes
    private var connection: SwishConnection? = null
    /**
     * Set by the first loadConnection call only, then read when matching the connection in each
     * response and when deleting it.
     */
    private var swishConnectionId: String? = null
    /**
     * Null until the options request succeeds, so until then refreshAccountNames passes null
     * available accounts.
     */
    private var options: SwishApplicationOptions? = null
    /**
     * These are string resource ids offered as intent choices; selectIntent treats the send id as
     * sending and any other value as receiving.
     */
    private val intentOptions = listOf(R.string.activate_swish_intent_send, R.string.activate_swish_intent_receive)
    /**
     * Maps each valid amount to its formatted label; mutableMapOf keeps insertion order, so the
     * picker lists amounts in the order validTransferAmounts gave them.
     */
    private val transferAmounts = mutableMapOf<Int, String>()
    /**
     * Fallback limit: replaced by the options' default, shown when a connection's limit is 0.0,
     * and submitted when sending is on without a usable limit.
     */
    private var defaultAmount = 5000.0
    /**
     * Only refreshAccountNames writes this map, by clearing and refilling it.
     */
    private val accountNames = mutableMapOf<String, String>()

    override fun getInitialState(): SwishActivationState =
        SwishActivationState()

    /**
     * Both requests run in parallel and either may finish first, which is why each success handler
     * calls refreshAccountNames; the names are complete only after the second one arrives.
     */
    init {
        disposables += serviceFacade.accountsService()
                .accounts()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe({ onAccountsLoaded(it) }, { effectsSubject.onNext(SwishEffect.HandleError(it)) })
        disposables += serviceFacade.swishApplicationOptions
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe({ onSwishOptionsLoaded(it) }, { effectsSubject.onNext(SwishEffect.HandleError(it)) })
    }

    private fun onAccountsLoaded(response: AccountsResponse) {
        // Accounts are kept in state so transformViewState and selectAccount can resolve account
        // ids and names.
        stateSubject.value = stateSubject.value?.copy(accounts = response.accounts)
        refreshAccountNames()
    }

    private fun refreshAccountNames() {
        // Clearing first means no entry from an earlier call survives, and a null result from
        // buildAccountOptions leaves the map empty.
        accountNames.clear()
        accountNames += buildAccountOptions(options?.availableAccounts, stateSubject.value?.accounts).orEmpty()
    }

    private fun onSwishOptionsLoaded(applicationOptions: SwishApplicationOptions) {
        options = applicationOptions
        transferAmounts.clear()
        // Keys stay as raw Int amounts so selectMaxAmount can turn a chosen label back into a
        // number.
        applicationOptions.validTransferAmounts.forEach { transferAmounts[it] = format(it) }
        // The fractional part is dropped, so a default of 2500.75 becomes 2500.0; a null default
        // keeps the previous value, 5000.0 at first.
        applicationOptions.defaultTransferAmount?.let { defaultAmount = it.toInt().toDouble() }
        refreshAccountNames()
    }

    override fun transformViewState(state: SwishActivationState): SwishActivationUiState {
        val groups = mutableListOf<SwishConnectionGroup>()

        // Without a connection no groups are built and the UI gets an empty list.
        state.connection?.run {
            groups += SwishConnectionGroup(R.drawable.ic_smartphone,
                    R.string.swish_activation_phone_number,
                    null,
                    formatPhoneNumber(mobilePhone),
                    SwishDataField.PhoneNumber,
                    true)

            val accountOwnerText = "${owner?.fullName.titleCase()}, ${owner?.nationalIdWithCentury.formatPersonNumber()}"
            // This is null while accounts are not loaded or the id is unknown; it is recomputed on
            // every state change, so it fills in once accounts arrive.
            val accountName = state.accounts?.allAccounts
                    ?.find { it.id == accountId }
                    ?.name

            groups += SwishConnectionGroup(null,
                    R.string.swish_activation_account,
                    accountOwnerText,
                    accountName,
                    SwishDataField.Account,
                    false)

            // A null sendSwish counts as receiving, both here and in updateConnection.
            val intent = if (sendSwish == true) R.string.activate_swish_intent_send else R.string.activate_swish_intent_receive
            groups += SwishConnectionGroup(null,
                    R.string.swish_activation_intent,
                    null,
                    intent,
                    SwishDataField.Intent,
                    false)

            if (sendSwish == true) {
                // A 0.0 limit shows the fallback, such as 5000.0 formatted, which matches what
                // updateConnection would submit; a null limit shows null.
                val amount = when {
                    amountLimit == 0.0 -> format(defaultAmount)
                    else -> amountLimit?.let { format(it) }
                }

                groups += SwishConnectionGroup(null,
                        R.string.swish_activation_max_amount,
                        null,
                        amount,
                        SwishDataField.MaxAmount,
                        false)
            }
        }

        // Groups come in a fixed order: phone number, account, intent, and then max amount only
        // when sending.
        return SwishActivationUiState(isDirty(), groups)
    }

    private fun isDirty(): Boolean {
        // Only the three fields the snapshot copies are compared; before the first load, or with
        // no current connection, nothing counts as changed.
        return if (connection != null && stateSubject.value?.connection != null) {
            connection?.sendSwish != stateSubject.value?.connection?.sendSwish ||
                    connection?.accountId != stateSubject.value?.connection?.accountId ||
                    connection?.amountLimit != stateSubject.value?.connection?.amountLimit
        } else false
    }

    fun selectIntent(intent: Int) {
        // Only sendSwish changes and the amount limit is kept, so switching back to send brings
        // the earlier limit back.
        stateSubject.value = stateSubject.value?.let { state ->
            state.copy(connection = state.connection?.copy(sendSwish = intent == R.string.activate_swish_intent_send))
        }
    }

    fun selectMaxAmount(maxAmount: String) {
        // Turns the chosen label back into its amount, so key 1000 stores amountLimit 1000.0; an
        // unknown label changes nothing, and if two amounts share a label each is applied in turn
        // and the last one wins.
        transferAmounts.entries
                .filter { it.value == maxAmount }
                .forEach {
                    stateSubject.value = stateSubject.value?.let { state ->
                        state.copy(connection = state.connection?.copy(amountLimit = it.key.toDouble()))
                    }
                }
    }

    fun selectAccount(account: String) {
        // The chosen text must equal an account's "accountNumber, name"; with no match, or
        // accounts not yet loaded, the state is left as it is.
        stateSubject.value?.accounts?.allAccounts
                ?.find { account == "${it.accountNumber}, ${it.name}" }
                ?.run {
                    stateSubject.value = stateSubject.value?.let { state ->
                        state.copy(connection = state.connection?.copy(accountId = id))
                    }
                }
    }

    fun openSelection(dataField: SwishDataField) {
        when (dataField) {
            SwishDataField.Account -> {
                effectsSubject.onNext(SwishEffect.ShowAccounts(R.string.choose_account, listAccountNames()))
            }
            SwishDataField.Intent -> {
                effectsSubject.onNext(SwishEffect.ShowIntents(R.string.activate_swish_intent, intentOptions))
            }
            SwishDataField.MaxAmount -> {
                // Values come out in insertion order, which is the order of validTransferAmounts.
                effectsSubject.onNext(SwishEffect.ShowAmounts(R.string.activate_swish_max_amount, transferAmounts.values.toList()))
            }
            else -> Unit
        }
    }

    private fun listAccountNames(): List<String> {
        // Collects the labels in map order, the same result as accountNames.values.toList().
        return accountNames.entries
                .fold(mutableListOf(), { total, current ->
                    total.add(current.value)
                    total
                })
    }

    fun loadConnection(swishConnectionId: String) {
        // This guard fixes the id for the life of this view model: later calls, even with another
        // id, neither change it nor reload.
        if (this.swishConnectionId == null) {
            this.swishConnectionId = swishConnectionId
            loadConnection()
        }
    }

    fun updateConnection() {
        stateSubject.value?.connection?.run {

            // Always set a limit if user wants to send money,
            // otherwise set it to zero to prevent payments
            val limit = when {
                // For example, sending with amountLimit 0.0 or null submits defaultAmount (5000.0
                // unless the options set another), sending with 2000.0 submits 2000.0, and
                // receiving submits 0.0.
                sendSwish == true && amountLimit != null && amountLimit != 0.0 -> amountLimit
                sendSwish == true -> defaultAmount
                else -> 0.0
            }

            val recurringAmount = when {
                // The recurring amount is zeroed whenever sending is off, the same as the limit.
                sendSwish == true -> temporaryAmount ?: 0.0
                else -> 0.0
            }

            // Both amounts are sent as Int, which truncates decimals: 1999.99 becomes 1999.
            val update = SwishUpdate(accountId, limit?.toInt(), sendSwish, id, recurringAmount.toInt())
            // The callback hands back an event stream whose subscription joins disposables. A
            // stream error is wrapped as ErrorThrowable so every failure goes through
            // handleBankIdEvent.
            bankIdHelper.startSwishUpdate(update) { eventObservable ->
                disposables.add(eventObservable
                        .observeOn(schedulers.mainThread())
                        .subscribe(this@SwishActivationViewModel::handleBankIdEvent) { handleBankIdEvent(BankIdSigningController.Callback.ErrorThrowable(it)) })
            }
        }
    }

    private fun handleBankIdEvent(event: BankIdSigningController.Callback) {
        // Every error branch emits its error before Finish, so the message is reported before the
        // screen is told to close.
        when (event) {
            is BankIdSigningController.Callback.InProgress -> {
                effectsSubject.onNext(SwishEffect.ShowLoading(event.messageResId))
            }
            is BankIdSigningController.Callback.AutostartTokenReady -> {
                // Two callbacks are passed: the first emits StartCytaTor with the autostart token,
                // and the second maps hand-off notifications to effects.
                bankIdHelper.launchBankIdApp({
                    effectsSubject.onNext(SwishEffect.StartCytaTor(event.autostartToken))
                }, { notification ->
                    when (notification) {
                        is BankIdSigningController.HandoffEvent.OpenAppOnOtherDevice -> {
                            effectsSubject.onNext(SwishEffect.ShowError(notification.messageResId))
                            // Choosing another device ends this screen after showing the message.
                            effectsSubject.onNext(SwishEffect.Finish)
                        }
                        is BankIdSigningController.HandoffEvent.WaitingForReply -> {
                            effectsSubject.onNext(SwishEffect.ShowLoading(notification.messageResId))
                        }
                    }
                })
            }
            is BankIdSigningController.Callback.Success<*> -> {
                // Success only returns to idle; the connection is not reloaded here.
                effectsSubject.onNext(SwishEffect.Idle)
            }
            is BankIdSigningController.Callback.ErrorThrowable -> {
                effectsSubject.onNext(SwishEffect.HandleError(event.throwable))
                effectsSubject.onNext(SwishEffect.Finish)
            }
            is BankIdSigningController.Callback.ErrorMessage -> {
                effectsSubject.onNext(SwishEffect.ShowError(event.messageResId))
                effectsSubject.onNext(SwishEffect.Finish)
            }
        }
    }

    private fun loadConnection() {
        disposables += serviceFacade.swishConnections()
                .load()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::applyConnection, ::showError)
    }

    fun terminateSwishConnection() {
        // This uses the id from the first loadConnection call and is null if that was never
        // called.
        disposables += serviceFacade.deleteSwishConnection(swishConnectionId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .subscribe({ hideLoading() }, ::showError)
    }

    private fun showLoading() {
        effectsSubject.onNext(SwishEffect.ShowLoading(R.string.loading))
    }

    private fun hideLoading() {
        effectsSubject.onNext(SwishEffect.Idle)
    }

    private fun showError(throwable: Throwable) {
        effectsSubject.onNext(SwishEffect.HandleError(throwable))
        // Finish follows the error, so every load or delete failure closes the screen.
        effectsSubject.onNext(SwishEffect.Finish )
    }

    private fun applyConnection(swishConnectionResponse: SwishConnectionsResponse) {
        // Removing the connection refreshes the list without it while the screen closes; only a
        // connection missing at the first load is an error.
        if (connection != null && swishConnectionResponse.swishConnections.none { it.id == swishConnectionId }) return
        // first throws NoSuchElementException when no connection has swishConnectionId; the guard
        // above allows that only on the first load.
        stateSubject.value = stateSubject.value?.copy(
                connection = swishConnectionResponse.swishConnections
                        .first {
                            it.id == swishConnectionId
                        }
        )

        // The snapshot is overwritten on every applied response, so after a reload the reloaded
        // values become the new baseline for isDirty.
        connection = SwishConnection(
                sendSwish = stateSubject.value?.connection?.sendSwish,
                accountId = stateSubject.value?.connection?.accountId,
                amountLimit = stateSubject.value?.connection?.amountLimit
        )
    }
}
