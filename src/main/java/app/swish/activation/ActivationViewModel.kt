/*
 * Drives the screen where a user reviews a pending application and signs it. selectApplication
 * stores the application in state and loads accounts to find the one it names, and
 * transformViewState turns that state into display rows. signWithBankId writes the agreements flag
 * onto the application, starts signing through the controller and maps each callback to an
 * ActivationEvent on the effects stream. Loading effects carry the tag "bank_id" so that later
 * HideLoading effects with the same tag can clear them.
 */
package app.swish.activation

import app.base.BaseViewModel
import app.extensions.formatAmount
import app.flow.BankIdSigningController
import app.flow.BankIdSigningController.Callback
import app.flow.BankIdSigningController.Callback.AutostartTokenReady
import app.flow.BankIdSigningController.Callback.ErrorMessage
import app.flow.BankIdSigningController.Callback.ErrorThrowable
import app.flow.BankIdSigningController.Callback.InProgress
import app.flow.BankIdSigningController.Callback.Success
import app.service.BankRepository
import subscriptions.addSubscription
import app.schedulers.SchedulerProvider
import se.velvivio.R
import se.velvivio.api.domain.SwishApplication
import se.velvivio.api.domain.responses.AccountsResponse
import se.velvivio.ui.util.UiHelper

class ActivationViewModel(private val serviceFacade: BankRepository,
                          private val schedulers: SchedulerProvider,
                          private val bankIdHelper: BankIdSigningController)
    : BaseViewModel<ActivationUiState, SignContent, ActivationEvent>() {

    override fun getInitialState(): ActivationUiState {

        return ActivationUiState()
    }

    /**
     * Without an application, only the agreements flag is passed on, with no rows. Otherwise rows
     * follow in a fixed order: phone number, account, intent, then max amount only for sending
     * applications. A sending application gives four rows and a receive-only one gives three.
     */
    public override fun transformViewState(state: ActivationUiState): SignContent {
        val swishApplication = state.swishApplication ?: return SignContent(state.agreementsAccepted, emptyList())

        val signGroups = ArrayList<SignGroup>()

        val formattedPhoneNumber = UiHelper.formatPhoneNumber(swishApplication.mobilePhone)
        signGroups.add(SignGroup(R.string.swish_activation_phone_number, null, formattedPhoneNumber, R.drawable.ic_smartphone))

        val account = state.account
        // The subtitle joins the owner's title-cased name and formatted national id with a comma.
        // It stays null until onAccountsLoaded puts a matching account in state.
        val accountValue = if (account == null) null else UiHelper.toTitleCase(account.accountOwner?.fullName) + ", " + UiHelper.formatPersonNumber(account.accountOwner?.nationalIdWithCentury)
        signGroups.add(SignGroup(R.string.swish_activation_account, accountValue, state.account?.name, R.drawable.ic_accounts))

        val sendSwish = swishApplication.sendSwish

        // Here the row value is a string resource id rather than text, which SignGroup's Any?
        // value allows.
        val intentValue = if (sendSwish) R.string.activate_swish_intent_send else R.string.activate_swish_intent_receive
        signGroups.add(SignGroup(R.string.swish_activation_intent, null, intentValue, R.drawable.ic_arrows_back_and_forth));
        if (swishApplication.sendSwish) {
            // The integer limit is converted to Double before formatAmount.
            val maxAmount = swishApplication.maxAmountPerTransaction.toDouble().formatAmount();
            signGroups.add(SignGroup(R.string.swish_activation_max_amount, null, maxAmount, R.drawable.ic_payment));
        }

        return SignContent(state.agreementsAccepted, signGroups)
    }

    /**
     * Does nothing while there is no state or no application, so selectApplication must run first.
     */
    fun signWithBankId() {
        val state = stateSubject.value
        if (state != null) {
            val swishApplication = state.swishApplication
            if (swishApplication != null) {
                // The flag is copied onto the shared application object before signing starts, so
                // the signing request carries the current choice.
                swishApplication.hasAcceptedAgreements = getAgreementsAccepted()
                // The controller hands back the signing stream through this callback. The
                // subscription is kept in disposables, and results are observed on the UI
                // scheduler.
                bankIdHelper.startSwishApplication(swishApplication) { observable ->
                    disposables.add(observable
                            .observeOn(schedulers.ui())
                            .subscribe(
                                    { event: Callback ->
                                        if (event is InProgress) {
                                            effectsSubject.onNext(ActivationEvent.ShowLoading(event.messageResId, "bank_id"))
                                        } else if (event is AutostartTokenReady) {
                                            // The first lambda emits StartCytaTor with the token
                                            // so the screen can start the app. The result lambda
                                            // maps handoff events to loading or error effects.
                                            bankIdHelper.launchBankIdApp(
                                                    startActivityForResult = { effectsSubject.onNext(ActivationEvent.StartCytaTor(event.autostartToken)) },
                                                    result = { openAppEvent: BankIdSigningController.HandoffEvent ->
                                                        if (openAppEvent is BankIdSigningController.HandoffEvent.WaitingForReply) {
                                                            effectsSubject.onNext(ActivationEvent.ShowLoading(openAppEvent.messageResId, "bank_id"))
                                                        } else if (openAppEvent is BankIdSigningController.HandoffEvent.OpenAppOnOtherDevice) {
                                                            // For the other-device case, the error is shown
                                                            // first and the tagged loading is cleared after it.
                                                            effectsSubject.onNext(ActivationEvent.ShowError(openAppEvent.messageResId))
                                                            effectsSubject.onNext(ActivationEvent.HideLoading("bank_id"))
                                                        }
                                                    })
                                        } else if (event is ErrorMessage) {
                                            effectsSubject.onNext(ActivationEvent.ShowError(event.messageResId))
                                            effectsSubject.onNext(ActivationEvent.HideLoading("bank_id"))
                                        } else if (event is ErrorThrowable) {
                                            effectsSubject.onNext(ActivationEvent.HandleError(event.throwable))
                                            effectsSubject.onNext(ActivationEvent.HideLoading("bank_id"))
                                        } else if (event is Success<*>) {
                                            // Success moves on with the captured application
                                            // whatever its payload. Any other callback type throws
                                            // IllegalArgumentException inside the subscriber.
                                            effectsSubject.onNext(ActivationEvent.GoToNext(swishApplication))
                                        } else throw IllegalArgumentException()
                                    },
                                    { throwable: Throwable ->
                                        effectsSubject.onNext(ActivationEvent.HandleError(throwable))
                                        // A stream failure is handled like ErrorThrowable: the
                                        // error goes out, then the tagged loading is hidden.
                                        effectsSubject.onNext(ActivationEvent.HideLoading("bank_id"))
                                    }))
                }
            }
        }
    }

    private fun onAccountsLoaded(swishApplication: SwishApplication, response: AccountsResponse) {

        // This copies the state with the account whose id equals the application's accountId. If
        // no account matches, the copy's account is null.
        val account = stateSubject.value?.let { currentState -> currentState.copy(account = response.accounts.allAccounts.find { candidate -> candidate.id == swishApplication.accountId }) }

        stateSubject.value = account
    }

    fun selectApplication(swishApplication: SwishApplication) {
        // The application is stored before the accounts arrive, so transformViewState can build
        // rows with an empty account row meanwhile.
        stateSubject.value = stateSubject.value?.copy(swishApplication = swishApplication)
        // Accounts are fetched on the io scheduler and delivered on the UI scheduler. A failure
        // emits HandleError without hiding any loading.
        addSubscription(disposables, serviceFacade.accountsService
                .getAccounts()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ response: AccountsResponse -> onAccountsLoaded(swishApplication, response) }, { throwable -> handleError(throwable) }))
    }

    private fun handleError(throwable: Throwable) {
        effectsSubject.onNext(ActivationEvent.HandleError(throwable))
    }

    fun getAgreementsAccepted(): Boolean {
        return agreementsAccepted
    }

    fun setAgreementsAccepted(agreementsAccepted: Boolean) {
        // The field is what signWithBankId reads, while the state copy drives the flag in
        // transformViewState's SignContent.
        this.agreementsAccepted = agreementsAccepted
        stateSubject.value = stateSubject.value?.copy(agreementsAccepted = agreementsAccepted)
    }

    private var agreementsAccepted: Boolean = false
}
