package se.velvivio.ui.login.logintype

import app.analytics.LoginErrorEvent
import analytics.LoginEvent
import app.analytics.TelmeNo
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.common.ErrorNotifier
import common.StringProvider
import error.CodeError
import error.ResponseStatusError
import extensions.asMutable
import extensions.mapSingleToOptional
import extensions.resolveErrorMessageWithProvider
import app.flow.BankIdSigningController
import app.flow.BankIdSigningController.AuthEvent
import app.flow.BankIdSigningController.HandoffEvent
import app.flow.DeviceTokenHandler
import flow.ErrorReporter
import login.AuthUiState
import app.prefs.CustomerPreferences
import app.prefs.PreferenceStore
import app.schedulers.SchedulerProvider
import se.velvivio.api.domain.LogInType
import se.velvivio.api.domain.LogInType.CARD_SECURITY_DEVICE
import se.velvivio.api.domain.LogInType.MOBILE_BANK_ID
import se.velvivio.api.domain.LogInType.PERSONAL_SECURITY_DEVICE
import app.service.BankRepository
import app.service.Option
import subscriptions.addSubscription
import app.navigation.AnalyticsTracker

/**
 * Login for three types. Each validates its inputs, then logs in and reports the outcome and an
 * analytics event for its security device.
 */
class LoginTypeViewModel(
	private val serviceFacade: BankRepository,
	private val schedulers: SchedulerProvider,
	private val navigator: AnalyticsTracker?,
	private val cytaTorHelper: BankIdSigningController,
	private val stringProvider: StringProvider,
	settings: PreferenceStore,
	customerSettings: CustomerPreferences,
	fireBaseTokenHandler: DeviceTokenHandler,
	errorReporter: ErrorReporter,
	errorNotifier: ErrorNotifier?
) : LogInTypeViewModel(serviceFacade, settings, customerSettings, fireBaseTokenHandler, errorReporter, schedulers, errorNotifier) {

    override val logInTypes: MutableList<LogInType> =
            mutableListOf(MOBILE_BANK_ID,
                    CARD_SECURITY_DEVICE,
                    PERSONAL_SECURITY_DEVICE)

    override val customerIdLiveData: MutableLiveData<String> = MutableLiveData()

    private fun loginCytaTor() {
        // A validation error stops the login before any BankID session starts. Only the username
        // is checked here.
        usernameValidator.validate(usernameInput.value)?.let {
            validationError.value = it
            return
        }
        // A null customerId throws instead of silently doing nothing.
        customerId?.let {
            cytaTorHelper.startLogin(it) { observable ->
                val subscription = observable
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(::handleAuthState, ::handleError)
                disposables.addSubscription(subscription)
            }
        } ?: throw IllegalArgumentException("LoginTypeViewModel, loginCytaTorWithUsername - CustomerId must not be null")
    }

    /**
     * Turns each BankID auth event into UI state and analytics. Any other AuthEvent subclass
     * throws.
     */
    private fun handleAuthState(authEvent: AuthEvent) = when (authEvent) {
        is AuthEvent.InProgress -> showProgress("LOGIN")
        is AuthEvent.AutostartTokenReady -> {
            // The first callback publishes the autostart token as UI state. The second turns a
            // handoff status into a cancel button or a plain message.
            cytaTorHelper.launchBankIdApp(
                    { authState.value = AuthUiState.AutostartState(authEvent.autostartToken) },
                    { status ->
                        when (status) {
                            is HandoffEvent.WaitingForReply -> authState.value = AuthUiState.ButtonState(
                                    status.messageResId,
                                    View.OnClickListener { cytaTorHelper.cancelActiveSession() }
                            )
                            is HandoffEvent.OpenAppOnOtherDevice ->
                                authState.value = AuthUiState.MessageState(status.messageResId)
                        }
                    })
        }
        is AuthEvent.Success -> {
            clearInputs()
            resetProgress()
            showSuccess("LOGIN")
            navigator?.track(LoginEvent(TelmeNo.CytaTor))
        }
        is AuthEvent.ErrorMessage -> {
            authState.value = AuthUiState.MessageState(authEvent.messageResId)
            resetProgress()
            navigator?.track(LoginErrorEvent(TelmeNo.CytaTor, stringProvider.getString(authEvent.messageResId)))
        }
        is AuthEvent.ErrorThrowable -> {
            // The throwable also goes through handleError, so a CodeError here also updates
            // customerIdLiveData and clears the password.
            authState.value = AuthUiState.FailureState(authEvent.throwable)
            resetProgress()
            handleError(authEvent.throwable)
            navigator?.track(LoginErrorEvent(TelmeNo.CytaTor, authEvent.throwable.resolveErrorMessageWithProvider(stringProvider)))
        }
        else -> throw IllegalArgumentException()
    }

    /**
     * A CodeError shows its message, puts its code into customerIdLiveData and clears the
     * password. A ResponseStatusError shows its message, and any other error is reported without
     * one.
     */
    private fun handleError(throwable: Throwable) {
        when (throwable) {
            is CodeError -> {
                fail(throwable, throwable.message)
                customerIdLiveData.value = throwable.code
                passwordInput.value = null
            }
            is ResponseStatusError -> super.fail(throwable, throwable.message)
            else -> super.fail(throwable, null)
        }
    }

    private fun loginPersonalTelmeNo() {
        // Every validator runs, but only the first error is shown, in the order username, customer
        // id, password.
        val usernameError = usernameValidator.validate(usernameInput.value)
        val customerIdError = customerIdValidator.validate(customerIdLiveData.value)
        val passwordError = passwordValidator.validate(passwordInput.value)
        when {
            usernameError != null -> {
                validationError.value = usernameError
                return
            }
            customerIdError != null -> {
                validationError.value = customerIdError
                return
            }
            passwordError != null -> {
                validationError.value = passwordError
                return
            }
            else -> {
            }
        }
        // A null customerId throws even when validation passed.
        val subscription = serviceFacade.loginPersonalTelmeNo(
                customerId ?: throw IllegalArgumentException(),
                customerIdLiveData.value,
                passwordInput.value)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(::onPersonalLoginSuccess)
                .doOnTerminate { onPersonalLoginFinally() }
                .subscribe({ onPersonalLoginComplete() }, { throwable -> onPersonalLoginError(throwable) }
                )
        disposables.addSubscription(subscription)
    }

    private fun onPersonalLoginSuccess(disposable: io.reactivex.disposables.Disposable) {
        showProgress("LOGIN")
    }

    private fun onPersonalLoginFinally() {
        resetProgress()
    }

    private fun onPersonalLoginComplete() {
        clearInputs()
        showSuccess("LOGIN")
        navigator?.track(LoginEvent(TelmeNo.PersonalTelmeNo))
    }

    private fun onPersonalLoginError(throwable: Throwable) {
        navigator?.track(LoginErrorEvent(TelmeNo.PersonalTelmeNo, throwable.resolveErrorMessageWithProvider(stringProvider)))
        handleError(throwable)
    }

    private fun loginCardTelmeNo() {
        // Same order as the personal login, with the card number checked last.
        val usernameError = usernameValidator.validate(usernameInput.value)
        val customerIdError = customerIdValidator.validate(customerIdLiveData.value)
        val passwordError = passwordValidator.validate(passwordInput.value)
        val cardNumberError = cardNumberValidator.validate(cardNumberInput.value)
        when {
            usernameError != null -> {
                validationError.value = usernameError
                return
            }
            customerIdError != null -> {
                validationError.value = customerIdError
                return
            }
            passwordError != null -> {
                validationError.value = passwordError
                return
            }
            cardNumberError != null -> {
                validationError.value = cardNumberError
                return
            }
            else -> {
            }
        }
        // A null customerId throws even when validation passed.
        val subscription = serviceFacade.loginCardTelmeNo(
                customerId ?: throw IllegalArgumentException(),
                customerIdLiveData.value,
                passwordInput.value,
                cardNumberInput.value)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(::onCardLoginSuccess)
                .doOnTerminate { onCardLoginFinally() }
                .subscribe({ onCardLoginComplete() }, { throwable -> onCardLoginError(throwable) }
                )
        disposables.addSubscription(subscription)
    }

    private fun onCardLoginSuccess(disposable: io.reactivex.disposables.Disposable) {
        showProgress("LOGIN")
    }

    private fun onCardLoginFinally() {
        resetProgress()
    }

    private fun onCardLoginComplete() {
        clearInputs()
        showSuccess("LOGIN")
        navigator?.track(LoginEvent(TelmeNo.CardTelmeNo))
    }

    private fun onCardLoginError(throwable: Throwable) {
        navigator?.track(LoginErrorEvent(TelmeNo.CardTelmeNo, throwable.resolveErrorMessageWithProvider(stringProvider)))
        handleError(throwable)
    }

    private fun onChallengeCodeSuccess(disposable: io.reactivex.disposables.Disposable) {
        showProgress("CHALLENGE_CODE")
    }

    /**
     * Only progress is reset. The code and throwable are ignored because the outcome reaches
     * handleChallengeResult.
     */
    private fun onChallengeCodeFailure(challengeCode: String?, throwable: Throwable?) {
        resetProgress()
    }

    private fun onChallengeCodeError(throwable: Throwable) {
        handleError(throwable)
    }

    /**
     * Any throwable becomes Option.None, which handleChallengeResult turns into a null
     * customerIdLiveData.
     */
    private fun toEmptyChallengeState(throwable: Throwable): Option<String> = Option.None

    /**
     * Some shows success and publishes the challenge code in customerIdLiveData. None clears it.
     */
    private fun handleChallengeResult(option: Option<String>) {
        when (option) {
            is Option.Some -> {
                showSuccess()
                customerIdLiveData.asMutable()?.value = option.value
            }
            is Option.None -> {
                customerIdLiveData.asMutable()?.value = null
            }
        }
    }

    private fun handleChallengeError(throwable: Throwable) {
        handleError(throwable)
    }

    override fun requestChallengeCode() {
        // With no customerId the request is still sent, with an empty string.
        val subscription = serviceFacade.getChallengeCode(customerId ?: "")
                .subscribeOn(schedulers.io())
                .doOnSubscribe { onChallengeCodeSuccess(it) }
                .doOnEvent { challengeCode, throwable -> onChallengeCodeFailure(challengeCode, throwable) }
                .doOnError { throwable -> onChallengeCodeError(throwable) }
                .mapSingleToOptional()
                .onErrorReturn { toEmptyChallengeState(it) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(
                        { challengeState -> handleChallengeResult(challengeState) },
                        { throwable -> handleChallengeError(throwable) }
                )
        disposables.addSubscription(subscription)
    }

    /**
     * A null selection, or any type not listed, does nothing.
     */
    override fun onLoginClicked() {
        when (selectedLogInType.value) {
            PERSONAL_SECURITY_DEVICE -> loginPersonalTelmeNo()
            CARD_SECURITY_DEVICE -> loginCardTelmeNo()
            MOBILE_BANK_ID -> loginCytaTor()
        }
    }

    override fun onDetach() {}
}
