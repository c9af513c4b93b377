/*
 * Drives a signing flow and exposes its progress as SignState through LiveData. startSigning picks
 * a prompt from the cached log-in type and builds a SignAction on its first call only. Device
 * log-ins then fetch a challenge code, while mobile BankID hands two observables to the controller
 * and maps its callbacks to states. submitResponseCode validates the user's code and confirms it
 * against the stored challenge, so it must follow startSigning. All subscriptions share one
 * CompositeDisposable, which onCleared clears after cancelling the controller session.
 */
package app.signing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.flow.BankIdSigningController
import app.invoice.action.MelmeVikAction
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import error.CodeError
import io.reactivex.disposables.CompositeDisposable
import se.velvivio.R
import se.velvivio.api.domain.LogInType
import subscriptions.addSubscription

internal class SignViewModel(
    private val serviceFacade: BankRepository,
    private val schedulers: SchedulerProvider,
    private val cytaTorHelper: BankIdSigningController,
) : ViewModel() {

    /**
     * Holds every subscription so that onCleared can drop them all at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Last challenge code received, either from requestChallenge or from a CodeError; it starts
     * empty and is sent along with the response code.
     */
    private var challengeCode = ""
    private val stateData = MutableLiveData<SignState>()
    val state: LiveData<SignState> = stateData
    /**
     * Stops a second SignAction and session from being created when startSigning is called again.
     */
    private var signingStarted = false
    /**
     * Set only in startSigning, but submitResponseCode reads it, so calling that first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var handler: SignAction
    private var signContext: Any? = null
    /**
     * Read from the repository once, on first access, and reused for the ViewModel's lifetime.
     */
    val logInType: LogInType? by lazy { serviceFacade.getLogInType() }

    override fun onCleared() {
        super.onCleared()
        // Ends the controller's session first, then drops all pending subscriptions.
        cytaTorHelper.cancelActiveSession()
        disposables.clear()
    }

    fun submitResponseCode(signType: MelmeVikAction, responseCode: String) {
        // A non-null result means the code failed validation; that state is published and no
        // request is made.
        validateResponseCode(responseCode).let { validationState ->
            if (validationState != null) {
                stateData.value = validationState
                return
            }
        }

        stateData.value = SignState.Loading(R.string.signing)

        // Confirmation runs on the io scheduler and its result is observed on the ui scheduler,
        // where LiveData.value may be set.
        disposables.addSubscription(
            handler
                .confirmChallenge(challengeCode, responseCode)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    { onSignSuccess(signType = signType, unit = it) },
                    { onSignError(it) }
                )
        )
    }

    fun startSigning(signType: MelmeVikAction, signContext: Any?) {
        // Any other log-in type, including null, leaves the state untouched and starts nothing.
        val event = when (logInType) {
            LogInType.CARD_SECURITY_DEVICE -> SignState.Prompt(R.string.sign_with_card_security_device, R.string.challenge_code_sign)
            LogInType.PERSONAL_SECURITY_DEVICE -> SignState.Prompt(R.string.sign_with_personal_security_device, R.string.challenge_code_sign)
            LogInType.MOBILE_BANK_ID -> SignState.Prompt(R.string.mobile_bank_id_sign, null)
            else -> return
        }

        stateData.value = event

        // The signing session is only started once; later calls just repeat the prompt.
        if (signingStarted) {
            return
        }

        signingStarted = true
        // The action type and context from the first call are the ones kept; later calls with
        // different arguments still use this handler.
        handler = SignAction.create(
            serviceFacade = serviceFacade,
            signType = signType,
            extra = signContext
        )

        this.signContext = signContext

        when (logInType) {
            LogInType.CARD_SECURITY_DEVICE, LogInType.PERSONAL_SECURITY_DEVICE -> {
                stateData.value = SignState.Loading(R.string.fetching_challenge_code)
                disposables.addSubscription(
                    handler.requestChallenge()
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.ui())
                        .subscribe(
                            this::onChallengeCodeReceived,
                            this::onChallengeCodeError
                        )
                )
            }
            LogInType.MOBILE_BANK_ID -> {
                // The controller receives both session steps plus a callback that returns its
                // event stream, which is subscribed here on the ui scheduler.
                cytaTorHelper.startSigning(
                    initCytaTorObservable = handler.initCytaTor(),
                    completeCytaTorObservable = handler.completeWithRequestId(),
                    callbackSubscriber = { callbackObservable ->
                        disposables.addSubscription(
                            callbackObservable
                                .observeOn(schedulers.ui())
                                .subscribe(
                                    { loginEvent ->
                                        when (loginEvent) {
                                            is BankIdSigningController.Callback.Success<*> -> {
                                                stateData.value = SignState.SignRequested(signType)
                                            }
                                            is BankIdSigningController.Callback.ErrorMessage -> {
                                                stateData.value = SignState.ErrorMessage(loginEvent.messageResId)
                                            }

                                            is BankIdSigningController.Callback.ErrorThrowable -> {
                                                stateData.value = SignState.Failure(loginEvent.throwable)
                                            }
                                            is BankIdSigningController.Callback.InProgress -> {
                                                stateData.value = SignState.Loading(loginEvent.messageResId)
                                            }
                                            is BankIdSigningController.Callback.AutostartTokenReady -> {
                                                // Hands off to the BankID app: when the controller
                                                // invokes startActivityForResult the token is
                                                // published as AutostartToken, and hand-off events
                                                // become loading or error states.
                                                cytaTorHelper.launchBankIdApp(
                                                    startActivityForResult = {
                                                        stateData.value = SignState.AutostartToken(loginEvent.autostartToken)
                                                    },
                                                    result = { handOffEvent ->
                                                        when (handOffEvent) {
                                                            is BankIdSigningController.HandoffEvent.WaitingForReply -> {
                                                                stateData.value = SignState.Loading(handOffEvent.messageResId)
                                                            }
                                                            is BankIdSigningController.HandoffEvent.OpenAppOnOtherDevice -> {
                                                                stateData.value = SignState.ErrorMessage(handOffEvent.messageResId)
                                                            }
                                                        }
                                                    }
                                                )
                                            }
                                        }
                                    },
                                    { throwable ->
                                        stateData.value = SignState.Failure(throwable)
                                    }
                                )
                        )
                    }
                )
            }
            else -> {}
        }
    }

    /**
     * The Unit result carries nothing; success is signalled by publishing SignRequested with the
     * action type.
     */
    private fun onSignSuccess(signType: MelmeVikAction, unit: Unit) {
        stateData.value = SignState.SignRequested(signType)
    }

    private fun onSignError(throwable: Throwable) {
        // A CodeError supplies a new challenge. It replaces the stored one, so the next
        // submitResponseCode confirms against it, and it is published just before the Failure
        // state that follows.
        if (throwable is CodeError) {
            challengeCode = throwable.code
            stateData.value = SignState.ChallengeCode(throwable.code)
        }
        stateData.value = SignState.Failure(throwable)
    }

    private fun onChallengeCodeReceived(code: String) {
        challengeCode = code
        stateData.value = SignState.ChallengeCode(code)
    }

    private fun onChallengeCodeError(throwable: Throwable) {
        stateData.value = SignState.Failure(throwable)
    }

    /**
     * Returns null when the code may be sent. For example, "" gives response_code_missing, a
     * 7-character code gives response_code_invalid, and an 8- or 9-character code gives null.
     */
    private fun validateResponseCode(code: String): SignState? {
        return if (code.isEmpty()) {
            SignState.ValidationError(R.string.response_code_missing)
        } else if (code.length !in 8..9) {
            SignState.ValidationError(R.string.response_code_invalid)
        } else {
            null
        }
    }
}
