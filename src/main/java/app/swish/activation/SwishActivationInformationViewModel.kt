/*
 * Drives the Swish activation information form. `init` starts three loads: accounts, existing
 * Swish connections and application options. Their results fill the account and amount choices
 * offered in dialogs, and the default amount. The user's picks rewrite the state held in
 * `stateSubject`, and `transformViewState` turns each state into display groups. `submit`
 * normalizes the phone number and checks its format and that no existing connection already uses
 * it. It then either puts an error on the phone field or emits `GoToNext` with the collected
 * values.
 */
package app.swish.activation

import app.base.BaseViewModel
import common.buildAccountOptions
import error.ResponseStatusError
import app.extensions.format
import app.schedulers.SchedulerProvider
import se.velvivio.R
import se.velvivio.api.domain.Accounts
import se.velvivio.api.domain.SwishApplication
import se.velvivio.api.domain.SwishApplicationOptions
import se.velvivio.api.domain.SwishConnection
import se.velvivio.api.domain.responses.AccountsResponse
import se.velvivio.api.domain.responses.SwishConnectionsResponse
import se.velvivio.ui.swish.activation.ActivationInput
import se.velvivio.ui.util.formatPersonNumber
import se.velvivio.ui.util.toTitleCase
import app.service.ServiceFacade
import subscriptions.addSubscription

class SwishActivationInformationViewModel(
    private val serviceFacade: ServiceFacade,
    private val schedulers: SchedulerProvider
) : BaseViewModel<InformationState, InformationContent, InformationEffect>() {

    /**
     * Stays null until the accounts load succeeds; until then the account dialog is not offered
     * and `selectAccount` and `prefillFrom` find no account.
     */
    private var accounts: Accounts? = null
    private var swishOptions: SwishApplicationOptions? = null
    /**
     * Resource ids shown in the intent dialog; `selectIntent` receives one of them back.
     */
    private val intentLabels = listOf(
        R.string.activate_swish_intent_send,
        R.string.activate_swish_intent_receive
    )
    /**
     * Maps each valid amount to its formatted label, kept in the order of `validTransferAmounts`,
     * so the dialog lists amounts in that order and `selectMaxAmount` can look a label back up to
     * its amount.
     */
    private val transferAmountLabels = linkedMapOf<Int, String>()
    /**
     * Used by `prefillFrom` when the application carries no amount; replaced once options load.
     */
    private var defaultTransferAmount: Int = 5000
    private val accountLabels = linkedMapOf<String, String>()
    /**
     * Null until the connections load succeeds; a failed load leaves it null, and then no number
     * counts as already in use.
     */
    private var swishConnections: List<SwishConnection>? = null

    /**
     * Runs after both the accounts load and the options load, because either may finish first; the
     * labels reflect whichever data is present at that moment. A null result from
     * `buildAccountOptions` leaves the map empty.
     */
    private fun updateAccountLabels() = synchronized(accountLabels) {
        accountLabels.clear()
        buildAccountOptions(swishOptions?.availableAccounts, accounts)?.let {
            accountLabels.putAll(it)
        }
    }

    private fun collectAccountLabels(): List<String> = synchronized(accountLabels) { accountLabels.values.toList() }

    // Strips separators and rewrites "00" and leading "0" prefixes to international "+" / "+46" form.
    private fun normalizePhoneNumber(): String {
        val phone = stateSubject.value?.phoneNumber?.content?.replace(" ", "")?.replace("-", "")?.replace("(", "")?.replace(")", "")
        // Accepts an optional plus followed by 7 to 15 digits, so `substring(0,4)` always has
        // enough characters. Text that does not match is returned only stripped, and
        // `isValidPhoneNumber` then rejects it.
        return if (phone != null && """^\+?\d{7,15}$""".toRegex().matches(phone)) {
            when {
                // For example, "0046701234567" becomes "+46701234567".
                phone.substring(0,2) == "00" -> "+${phone.substring(2)}"
                // For example, "0701234567" becomes "+46701234567".
                phone.substring(0,1) == "0" -> "+46${phone.substring(1)}"
                // For example, "+460701234567" becomes "+46701234567".
                phone.substring(0,4) == "+460" -> "+46${phone.substring(4)}"
                else -> phone
            }
        } else {
            // A missing phone field yields an empty string, which fails validation.
            phone ?: ""
        }
    }

    private fun isSwishNumberInUse(phone: String): Boolean {
        if (swishConnections.isNullOrEmpty()) {
            return false
        } else {
            val connections = swishConnections
            val connection = connections?.firstOrNull {
                // Stored connection numbers are compared without the plus, so "+46701234567" is
                // matched against "46701234567".
                it.mobilePhone == phone.replace("+", "")
            }
            return (connection != null)
        }
    }

    private fun isValidPhoneNumber(phone: String): Boolean =
        """^\+?\d{7,15}$""".toRegex().matches(phone) && phone.length <= 15 && phone.length >= 7

    /**
     * The intent is not checked because it always has a value; a max amount is required even when
     * receiving is selected.
     */
    private fun isFormComplete(): Boolean =
        stateSubject.value?.phoneNumber?.content?.isNotEmpty() == true
                && stateSubject.value?.account != null && stateSubject.value?.maxAmount != null

    private fun onAccountsLoaded(response: AccountsResponse) {
        accounts = response.accounts
        updateAccountLabels()
    }

    private fun onAccountsError(e: Throwable) {
        // A status error shows its client message, any other the screen's default error message.
        effectsSubject.onNext(InformationEffect.ShowError((e as? ResponseStatusError)?.clientMessage))
    }

    private fun onSwishConnectionsLoaded(response: SwishConnectionsResponse) {
        swishConnections = response.swishConnections
    }

    private fun onSwishConnectionsError(e: Throwable) {
        // Errors are ignored here
    }

    private fun onOptionsLoaded(options: SwishApplicationOptions) {
        swishOptions = options
        transferAmountLabels.clear()
        for (amount in options.validTransferAmounts) {
            transferAmountLabels[amount] = amount.toDouble().format()
        }
        defaultTransferAmount = options.defaultTransferAmount.toInt()
        updateAccountLabels()
    }

    /**
     * Unlike `onAccountsError`, this shows nothing for non-status errors or for status errors
     * without a client message.
     */
    private fun onOptionsError(e: Throwable) {
        if (e is ResponseStatusError) {
            e.clientMessage?.let {
                effectsSubject.onNext(InformationEffect.ShowError(it))
            }
        }
    }

    /**
     * Starts with no phone text, no account, sending selected and no max amount, in the same
     * argument order `prefillFrom` uses.
     */
    override fun getInitialState(): InformationState =
        InformationState(ContentOrError(null), null, true, null)

    override fun transformViewState(state: InformationState): InformationContent {
   // The account group's subtitle is empty until an account is chosen, then shows the owner's
   // title-cased name and formatted national id. The max-amount group is appended only while
   // sending is selected; otherwise `plus(null)` adds a null that `filterNotNull` removes.
   return InformationContent(
            isFormComplete(),
            listOf(
                InformationGroup(
                    R.string.swish_activation_phone_number,
                    null,
                    state.phoneNumber,
                    ActivationInput.PhoneNumber
                ),
                InformationGroup(
                    R.string.swish_activation_account,
                    if (state.account == null) "" else "${state.account?.accountOwner?.fullName.toTitleCase()}, ${state.account?.accountOwner?.nationalIdWithCentury.formatPersonNumber()}",
                    state.account?.name,
                    ActivationInput.Account
                ),
                InformationGroup(
                    R.string.swish_activation_intent,
                    null,
                    if (state.intent) R.string.activate_swish_intent_send else R.string.activate_swish_intent_receive,
                    ActivationInput.Intent
                )
            ).plus(if (state.intent) InformationGroup(
                R.string.swish_activation_max_amount,
                null,
                state.maxAmount?.let { it.toDouble().format() },
                ActivationInput.MaxAmount
            ) else null).filterNotNull()
        )
    }


    init {
        disposables.addSubscription(
            serviceFacade.accountsService()
                .accounts()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onAccountsLoaded, this::onAccountsError)
        )

        disposables.addSubscription(
            serviceFacade.swishConnectionsService()
                .load()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onSwishConnectionsLoaded, this::onSwishConnectionsError)
        )

        disposables.addSubscription(
            serviceFacade.swishApplicationOptions
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onOptionsLoaded, this::onOptionsError)
        )
    }

    fun showInformation(informationType: ActivationInput) {
        when (informationType) {
            ActivationInput.Account ->
                accounts?.let {
                    effectsSubject.onNext(InformationEffect.ShowAccountDialog(
                        R.string.choose_account,
                        collectAccountLabels()
                    ))
                }

            ActivationInput.Intent ->
                effectsSubject.onNext(InformationEffect.ShowIntentDialog(
                    R.string.activate_swish_intent,
                    intentLabels
                ))

            // The labels come in `validTransferAmounts` order and are empty until options load.
            ActivationInput.MaxAmount ->
                effectsSubject.onNext(InformationEffect.ShowMaxAmountDialog(
                    R.string.activate_swish_max_amount,
                    transferAmountLabels.values.toList()
                ))

            else -> Unit
        }
    }

    fun setPhoneNumber(phoneNumber: String) {
        val current = stateSubject.value?.phoneNumber
        // Equal text is skipped, so an existing error stays and no state is re-emitted. Otherwise
        // the field is changed in place, its error is cleared and the same state object is written
        // back to push it through the subject.
        if (phoneNumber != current?.content) {
            current?.content = phoneNumber
            current?.error = null
            stateSubject.value = stateSubject.value
        }
    }

    fun selectIntent(value: Int) {
        // Any id other than the send label counts as receive.
        val sendSelected = value == R.string.activate_swish_intent_send
        stateSubject.value = stateSubject.value?.copy(intent = sendSelected)
    }

    fun selectAccount(type: String) {
        // The chosen label is compared with "accountNumber, name" of each loaded account; if
        // nothing matches, the state is left unchanged.
        accounts?.allAccounts?.firstOrNull { type == "${it.accountNumber}, ${it.name}" }?.let {
            stateSubject.value = stateSubject.value?.copy(account = it)
        }
    }

    fun selectMaxAmount(amount: String) {
        // The loop does not stop at the first match, so if two amounts had the same label the last
        // one would be chosen.
        transferAmountLabels.forEach { (key, value) ->
            if (value == amount) {
                stateSubject.value = stateSubject.value?.copy(maxAmount = key)
            }
        }
    }

    fun prefillFrom(swishApplication: SwishApplication) {
        // Prefill happens only while the phone text is still null, as in the initial state, so
        // anything the user has typed is kept.
        if (stateSubject.value?.phoneNumber?.content != null) {
            return
        }
        stateSubject.value = InformationState(
            ContentOrError(swishApplication.mobilePhone),
            accounts?.allAccounts?.firstOrNull { swishApplication.accountId == it.id },
            swishApplication.sendSwish != false,
            swishApplication.maxAmountPerTransaction ?: defaultTransferAmount
        )
    }

    fun submit() {
        // The error is set on the phone field in place, and the state is written back so the view
        // is refreshed with it.
        val phone = normalizePhoneNumber()
        if (!isValidPhoneNumber(phone)) {
            stateSubject.value?.phoneNumber?.error = R.string.phone_invalid
            stateSubject.value = stateSubject.value

        } else if(isSwishNumberInUse(phone)) {
            stateSubject.value?.phoneNumber?.error = R.string.swish_mobilenumber_used
            stateSubject.value = stateSubject.value
        } else {
            // Stores the normalized number so `GoToNext` carries it, for example "+46701234567"
            // instead of "070-123 45 67".
            setPhoneNumber(phone)
            effectsSubject.onNext(InformationEffect.GoToNext(
                phoneNumber = stateSubject.value?.phoneNumber?.content,
                accountId = stateSubject.value?.account?.id,
                sendSwish = stateSubject.value?.intent,
                maxAmount = stateSubject.value?.maxAmount
            ))
        }
    }
}
