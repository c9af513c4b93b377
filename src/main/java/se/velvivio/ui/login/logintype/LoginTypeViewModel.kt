/*
 * Drives a login screen that offers three log-in types. The abstract base class holds the input
 * LiveData, the validators, the remembered customer id and the last log-in type. It turns input
 * changes into challenge-code requests through a throttled stream. The concrete class fetches the
 * challenge code and runs the three login paths. A login click dispatches on the selected type:
 * the two device types validate their inputs and then call the repository, while MOBILE_BANK_ID
 * hands off to BankIdSigningController and reacts to the events it sends back. Each path ends in
 * onLoginSuccess or handleError, and both update shared LiveData.
 */
package se.velvivio.ui.login.logintype

import app.analytics.LoginErrorEvent
import app.analytics.LoginEvent
import app.analytics.TelmeNo
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.common.ErrorNotifier
import app.common.StringProvider
import error.CodeError
import error.ResponseStatusError
import app.extensions.asMutableLiveData as asMutable
import app.extensions.mapSingleToOptional
import app.extensions.resolveErrorMessageWithProvider
import app.flow.BankIdSigningController
import app.flow.BankIdSigningController.Callback as AuthEvent
import app.flow.BankIdSigningController.HandoffEvent
import app.flow.DeviceTokenHandler
import login.AuthUiState
import app.prefs.CustomerPreferences
import app.prefs.PreferenceStore
import se.velvivio.api.domain.LogInType
import se.velvivio.api.domain.LogInType.CARD_SECURITY_DEVICE
import se.velvivio.api.domain.LogInType.MOBILE_BANK_ID
import se.velvivio.api.domain.LogInType.PERSONAL_SECURITY_DEVICE
import app.service.BankRepository
import app.service.Option
import subscriptions.addSubscription
import app.navigation.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.base.BaseRequestViewModel
import app.common.CustomerIdUtil
import app.extensions.asMutableLiveData
import app.extensions.emitUnit
import app.flow.ErrorReporter
import app.schedulers.SchedulerProvider
import app.validation.FieldValidator
import app.validation.LengthValidator
import app.validation.PersonalNumberValidator
import app.validation.RequiredValidator
import java.util.concurrent.TimeUnit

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

    /**
     * Offered in this order: MOBILE_BANK_ID, CARD_SECURITY_DEVICE, PERSONAL_SECURITY_DEVICE.
     */
    override fun getLogInTypes(): List<LogInType> =
            mutableListOf(MOBILE_BANK_ID,
                    CARD_SECURITY_DEVICE,
                    PERSONAL_SECURITY_DEVICE)

    /**
     * Holds the challenge value from createDeviceChallengeCode, or the code carried by a
     * CodeError. Both device logins send it to the server, and it is checked only by
     * challengeCodeValidator.
     */
    val customerIdLiveData: MutableLiveData<String?> = MutableLiveData()

    override fun getTitle(): LiveData<String?> = customerIdLiveData

    private fun loginCytaTor() {
        // Only the personal number is checked for this type. The first error is published and the
        // login stops.
        usernameValidator.validate(personalNumberInput.value)?.let {
            validationError.value = it
            return
        }
        resolvePersonalNumber()?.let {
            // The controller hands back an observable of auth events. Its events are handled on
            // the Android main thread because handleAuthState writes LiveData with .value.
            cytaTorHelper.startLogin(it) { observable ->
                val subscription = observable
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(::handleAuthState, ::handleError)
                disposables.addSubscription(subscription)
            }
        } ?: throw IllegalArgumentException("LoginTypeViewModel, loginCytaTorWithUsername - CustomerId must not be null")
    }

    /**
     * Maps each controller event to UI state and analytics. Success and both error branches call
     * resetProgress, so the progress shown for InProgress ends in every outcome except an unknown
     * event type, which throws.
     */
    private fun handleAuthState(authEvent: AuthEvent) = when (authEvent) {
        is AuthEvent.InProgress -> showProgress("LOGIN")
        is AuthEvent.AutostartTokenReady -> {
            // The first callback publishes the autostart token. The second maps handoff status:
            // WaitingForReply shows a button whose click cancels the active session, and
            // OpenAppOnOtherDevice shows only a message.
            cytaTorHelper.launchBankIdApp(
                    { authUiState.value = AuthUiState.AutostartState(authEvent.autostartToken) },
                    { status ->
                        when (status) {
                            is HandoffEvent.WaitingForReply -> authUiState.value = AuthUiState.ButtonState(
                                    status.messageResId,
                                    View.OnClickListener { cytaTorHelper.cancelActiveSession() }
                            )
                            is HandoffEvent.OpenAppOnOtherDevice ->
                                authUiState.value = AuthUiState.MessageState(status.messageResId)
                        }
                    })
        }
        is AuthEvent.Success<*> -> {
            // Saves the type and customer id and updates the device token before the inputs are
            // cleared. clearInputs does not touch personalNumberInput, which saveCustomerId reads.
            onLoginSuccess()
            clearInputs()
            resetProgress()
            showSuccess("LOGIN")
            navigator?.track(LoginEvent(TelmeNo.CytaTor))
        }
        is AuthEvent.ErrorMessage -> {
            authUiState.value = AuthUiState.MessageState(authEvent.messageResId)
            resetProgress()
            navigator?.track(LoginErrorEvent(TelmeNo.CytaTor, stringProvider.getString(authEvent.messageResId)))
        }
        is AuthEvent.ErrorThrowable -> {
            authUiState.value = AuthUiState.FailureState(authEvent.throwable)
            resetProgress()
            handleError(authEvent.throwable)
            navigator?.track(LoginErrorEvent(TelmeNo.CytaTor, authEvent.throwable.resolveErrorMessageWithProvider(stringProvider)))
        }
        else -> throw IllegalArgumentException()
    }

    /**
     * Shared error path for every login and the challenge request. A CodeError also stores its
     * code in customerIdLiveData, which becomes the screen title, and clears the response code
     * typed for the previous value. Other errors go to fail, with a message only for
     * ResponseStatusError.
     */
    private fun handleError(throwable: Throwable) {
        when (throwable) {
            is CodeError -> {
                fail(throwable, throwable.message)
                customerIdLiveData.value = throwable.code
                responseCodeInput.value = null
            }
            is ResponseStatusError -> super.fail(throwable, throwable.message)
            else -> super.fail(throwable, null)
        }
    }

    private fun loginPersonalTelmeNo() {
        // All three checks run, but only the first failure is published, in the order personal
        // number, challenge value, response code. For example, with both the personal number and
        // the response code empty, only the personal number error appears.
        val usernameError = usernameValidator.validate(personalNumberInput.value)
        val customerIdError = challengeCodeValidator.validate(customerIdLiveData.value)
        val passwordError = responseCodeValidator.validate(responseCodeInput.value)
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
        // The personal number is resolved again here. A masked value becomes the stored customer
        // id, and a 10-character value is normalized and written back to the input.
        val subscription = serviceFacade.loginPersonalTelmeNo(
                resolvePersonalNumber() ?: throw IllegalArgumentException(),
                customerIdLiveData.value,
                responseCodeInput.value)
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
        onLoginSuccess()
        clearInputs()
        showSuccess("LOGIN")
        navigator?.track(LoginEvent(TelmeNo.PersonalTelmeNo))
    }

    private fun onPersonalLoginError(throwable: Throwable) {
        navigator?.track(LoginErrorEvent(TelmeNo.PersonalTelmeNo, throwable.resolveErrorMessageWithProvider(stringProvider)))
        handleError(throwable)
    }

    private fun loginCardTelmeNo() {
        // Same ordered checks as the personal flow, plus challengeCodeInput, which is checked last
        // with passwordValidator: required, with LengthValidator(4, 4).
        val usernameError = usernameValidator.validate(personalNumberInput.value)
        val customerIdError = challengeCodeValidator.validate(customerIdLiveData.value)
        val passwordError = responseCodeValidator.validate(responseCodeInput.value)
        val cardNumberError = passwordValidator.validate(challengeCodeInput.value)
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
        val subscription = serviceFacade.loginCardTelmeNo(
                resolvePersonalNumber() ?: throw IllegalArgumentException(),
                customerIdLiveData.value,
                responseCodeInput.value,
                challengeCodeInput.value)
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
        onLoginSuccess()
        clearInputs()
        showSuccess("LOGIN")
        navigator?.track(LoginEvent(TelmeNo.CardTelmeNo))
    }

    private fun onCardLoginError(throwable: Throwable) {
        navigator?.track(LoginErrorEvent(TelmeNo.CardTelmeNo, throwable.resolveErrorMessageWithProvider(stringProvider)))
        handleError(throwable)
    }

    /**
     * Called at subscription, so progress shows from the moment the request starts.
     */
    private fun onChallengeCodeSuccess(disposable: io.reactivex.disposables.Disposable) {
        showProgress("CHALLENGE_CODE")
    }

    /**
     * Runs through doOnEvent, so progress is reset on both success and error.
     */
    private fun onChallengeCodeFailure(challengeCode: String?, throwable: Throwable?) {
        resetProgress()
    }

    private fun onChallengeCodeError(throwable: Throwable) {
        handleError(throwable)
    }

    /**
     * Errors from the request become Option.None here, after doOnError has already passed them to
     * handleError.
     */
    private fun toEmptyChallengeState(throwable: Throwable): Option<String> = Option.None

    /**
     * Some publishes the returned value as the challenge and title. None clears it, so a failed
     * request leaves no stale challenge value.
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

    /**
     * A null personal number is sent as an empty string instead of stopping the request.
     */
    override fun requestChallengeCode() {
        val subscription = serviceFacade.createDeviceChallengeCode(resolvePersonalNumber() ?: "")
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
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
     * Dispatches on the type currently selected. A null type does nothing.
     */
    override fun onLoginClicked() {
        when (logInTypeLiveData.value) {
            PERSONAL_SECURITY_DEVICE -> loginPersonalTelmeNo()
            CARD_SECURITY_DEVICE -> loginCardTelmeNo()
            MOBILE_BANK_ID -> loginCytaTor()
            else -> Unit
        }
    }

    override fun onDetach() {}
}

/**
 * Shared state and rules for the login screen. Subclasses supply the log-in types, the title
 * LiveData, the challenge request and the login action.
 */
abstract class LogInTypeViewModel(
    private val serviceFacade: BankRepository,
    private val settings: PreferenceStore,
    private val customerSettings: CustomerPreferences,
    private val fireBaseTokenHandler: DeviceTokenHandler,
    private val errorReporter: ErrorReporter,
    schedulers: SchedulerProvider,
    errorNotifier: ErrorNotifier?
) : BaseRequestViewModel(errorNotifier) {

    /**
     * May hold a masked saved id that ends in four bullet characters. resolvePersonalNumber turns
     * that back into the stored id.
     */
    val personalNumberInput: MutableLiveData<String> = MutableLiveData()
    val challengeCodeInput: MutableLiveData<String> = MutableLiveData()
    val responseCodeInput: MutableLiveData<String> = MutableLiveData()

    /**
     * Written directly by the login methods, and also through its sources personalNumberInput and
     * rememberCustomerId. As a MediatorLiveData it calls the source callbacks only while it has an
     * active observer.
     */
    val validationError: MediatorLiveData<FieldValidator.ValidationError> = MediatorLiveData()

    /**
     * Declared read-only but created mutable. onLogInTypeSelected writes it through
     * asMutableLiveData.
     */
    val logInTypeLiveData: LiveData<LogInType> = MutableLiveData()
    abstract fun getTitle(): LiveData<String?>
    val rememberCustomerId: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Updated on each non-null personal number change with whether the personal number validator
     * passes.
     */
    private val personalNumberValid: LiveData<Boolean> = MutableLiveData()
    val authUiState = MutableLiveData<AuthUiState>()

    /**
     * Every trigger for a challenge code goes through this stream instead of calling
     * requestChallengeCode directly. That way the one-second timing and the scheduler hops set in
     * init apply to all of them. It keeps the latest trigger, so one sent before init subscribes
     * (the restored log-in type's) is not lost.
     */
    private val challengeCodeRequested = io.reactivex.subjects.BehaviorSubject.create<Unit>()
    private val personalNumberValidator = FieldValidator.create<String?>(InputField.PERSONAL_NUMBER)
        .withValidators(RequiredValidator(), PersonalNumberValidator())

    protected val responseCodeValidator = FieldValidator.create<String?>(InputField.RESPONSE_CODE)
        .withValidators(RequiredValidator(), LengthValidator(8, 9))

    protected val challengeCodeValidator = FieldValidator.create<String?>(InputField.CHALLENGE_CODE)
        .withValidators(RequiredValidator())

    protected val passwordValidator = FieldValidator.create<String?>(InputField.PASSWORD)
        .withValidators(RequiredValidator(), LengthValidator(4, 4))

    /**
     * The saved personal number is set before onLogInTypeSelected runs, so the restored type sees
     * the prefilled value and may already trigger a challenge request. That request is kept by the
     * BehaviorSubject until the subscription below exists.
     */
    init {
        rememberCustomerId.setValue(customerSettings.saveCustomerIdSetting)
        personalNumberInput.setValue(initialCustomerId())
        validationError.addSource(personalNumberInput, ::onPersonalNumberChanged)
        // observeForever calls onChallengeCodeChanged on every change, whether or not any
        // lifecycle owner is active.
        challengeCodeInput.observeForever(::onChallengeCodeChanged)
        onLogInTypeSelected(loadLastLogInType())
        validationError.addSource(rememberCustomerId, ::onRememberCustomerChanged)

        val challengeCodeSubscription = challengeCodeRequested
            .throttleFirst(1, TimeUnit.SECONDS, schedulers.computation())
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                ::onChallengeCodeRequested,
                ::ignoreError
            )
        disposables addSubscription challengeCodeSubscription
    }

    private fun loadLastLogInType(): LogInType {
        val lastLogInType = settings.getInt(LAST_LOGIN_TYPE_KEY)
        // A stored 0 maps to MOBILE_BANK_ID. Any other value is resolved by LogInType.from.
        return when (lastLogInType) {
            0 -> LogInType.MOBILE_BANK_ID
            else -> LogInType.from(lastLogInType)
        }
    }

    /**
     * Returns the saved customer id, masked, only when saving is enabled and the id passes
     * CustomerIdUtil.isValidCustomerId. Otherwise it returns null.
     */
    private fun initialCustomerId(): String? {
        if (customerSettings.saveCustomerIdSetting == true) {
            val customerId: String? = customerSettings.customerId
            if (customerId != null && CustomerIdUtil.isValidCustomerId(customerId)) {
                return maskCustomerId(customerId)
            }
        }
        return null
    }

    private fun maskCustomerId(customerId: String): String {
        // Replaces the last four characters with four bullets. For example, a 12-character id
        // keeps its first 8 characters and then shows ••••. The id must have at least four
        // characters.
        return "${customerId.replaceRange(customerId.length - 4, customerId.length, "")}••••"
    }

    /**
     * Requests a challenge only when the code is exactly four characters long and the current
     * personal number is valid.
     */
    private fun emitIfFourDigits(code: String) {
        val error = personalNumberValidator.validate(personalNumberInput.getValue())
        if (code.length == 4 && error == null)
            challengeCodeRequested.emitUnit()
    }

    private fun saveLastLogInType() {
        logInTypeLiveData.getValue()?.let {
            // Stores the enum's rawValue, which loadLastLogInType reads back.
            settings.putInt(LAST_LOGIN_TYPE_KEY, it.rawValue)
        }
    }

    /**
     * Null values are ignored. Errors appear only once the normalized number reaches 12
     * characters; a shorter number clears any shown error. A valid full number requests a
     * challenge for PERSONAL_SECURITY_DEVICE. For CARD_SECURITY_DEVICE it does so only when a
     * four-character code is already entered.
     */
    private fun onPersonalNumberChanged(value: String?) {
        val personalNumber = value?.toString()

        if (value != null) {
            if (CustomerIdUtil.normalizeCustomerId(value.toString()).length >= 12) {
                val error = personalNumberValidator.validate(personalNumber)
                if (error == null) {
                    when (logInTypeLiveData.getValue()) {
                        LogInType.CARD_SECURITY_DEVICE -> challengeCodeInput.getValue()?.let {
                            emitIfFourDigits(it)
                        }
                        LogInType.PERSONAL_SECURITY_DEVICE -> challengeCodeRequested.emitUnit()
                        else -> Unit
                    }
                } else {
                    validationError.setValue(error)
                }
            } else {
                validationError.setValue(null)
            }
        }
        if (value != null) {
            personalNumberValid.asMutableLiveData()?.setValue(
                personalNumberValidator.validate(personalNumber) == null
            )
        }
    }

    private fun onChallengeCodeChanged(code: String?) {
        code?.let { emitIfFourDigits(it.toString()) }
    }

    /**
     * Writes the setting as received, null included. Turning it off also clears the stored
     * customer id to an empty string.
     */
    private fun onRememberCustomerChanged(remember: Boolean?) {
        customerSettings.saveCustomerIdSetting = remember
        if (remember == false)
            customerSettings.customerId = ""
    }

    private fun onChallengeCodeRequested(unit: Unit){
        requestChallengeCode()
    }

    private fun ignoreError(e: Throwable) {
        // No-op
    }

    /**
     * A value containing the mask returns the stored customer id. A 10-character value is
     * normalized and written back into personalNumberInput, which starts onPersonalNumberChanged
     * again when validationError is active. Any other value is returned unchanged.
     */
    fun resolvePersonalNumber(): String? {
        val value = personalNumberInput.getValue()
        return if (value != null && value.contains("••••")) {
            customerSettings.customerId
        } else {
            if (value != null && value.length == 10) {
                val normalizedCustomerId =
                    CustomerIdUtil.normalizeCustomerId(value)
                personalNumberInput.setValue(normalizedCustomerId)
                normalizedCustomerId
            } else {
                value
            }
        }
    }

    /**
     * A blank or null number clears the stored id. Otherwise the id is stored only when the save
     * setting has been written at least once and is true.
     */
    private fun saveCustomerId() {
        val customerId: String? = resolvePersonalNumber()
        if (customerId.isNullOrBlank()) {
            customerSettings.customerId = ""
            return
        }
        if (customerSettings.contains(KEY_SAVE_CUSTOMER_ID_SETTING)) {
            if (customerSettings.saveCustomerIdSetting) {
                customerSettings.customerId = customerId
            }
        }
    }

    fun clearPersonalNumber() {
        personalNumberInput.setValue(null)
        // After the input is cleared, resolvePersonalNumber returns null, so this also clears the
        // stored customer id.
        saveCustomerId()
    }

    protected fun clearInputs() {
        challengeCodeInput.value = null
        responseCodeInput.value = null
    }

    fun isResponseCodeValid(): Boolean =
        responseCodeValidator.validate(responseCodeInput.getValue()) == null

    abstract fun getLogInTypes(): List<LogInType>

    open fun onDetach() {}

    open fun onReturnedFromBankId() {}

    abstract fun onLoginClicked()

    protected val usernameValidator: FieldValidator<String?>
        get() = personalNumberValidator

    abstract fun requestChallengeCode()

    /**
     * Meant to run once per successful login. It persists the type and the id before the device id
     * update, and that update reports failures to errorReporter instead of failing the login.
     */
    protected fun onLoginSuccess() {
        saveLastLogInType()
        saveCustomerId()
        serviceFacade.markLoggedOut()
        fireBaseTokenHandler.updateDeviceId(serviceFacade, object : DeviceTokenHandler.ErrorCallback {
            override fun onError(throwable: Throwable) {
                errorReporter.report(throwable)
            }
        })
    }

    /**
     * Triggers happen only when the current personal number is valid. For CARD_SECURITY_DEVICE, a
     * four-character code requests a challenge, a code of any other length clears the title, and
     * no code does nothing. The type is stored after these triggers.
     */
    fun onLogInTypeSelected(type: LogInType) {
        val value = personalNumberInput.getValue()?.toString()
        val personalNumberError = personalNumberValidator.validate(value)
        if (value != null && personalNumberError == null) {
            when (type) {
                LogInType.CARD_SECURITY_DEVICE -> challengeCodeInput.getValue()?.let {
                    if (it.length == 4) challengeCodeRequested.emitUnit()
                    else getTitle().asMutableLiveData()?.setValue(null)
                }
                LogInType.PERSONAL_SECURITY_DEVICE -> challengeCodeRequested.emitUnit()
                else -> Unit
            }
        }
        logInTypeLiveData.asMutableLiveData()?.setValue(type)
    }

    /**
     * Passed to FieldValidator.create to name which input each validator checks.
     */
    enum class InputField {
        PERSONAL_NUMBER,
        CHALLENGE_CODE,
        RESPONSE_CODE,
        PASSWORD
    }

    companion object {
        private const val LAST_LOGIN_TYPE_KEY = "LastLoginType"
        /**
         * Checked with customerSettings.contains in saveCustomerId, so the id is saved only after
         * the save setting has been written.
         */
        private const val KEY_SAVE_CUSTOMER_ID_SETTING = "SaveCustomerIdSetting"
    }

}

/**
 * Another name for LogInTypeViewModel.
 */
typealias BaseLoginTypeViewModel = LogInTypeViewModel

/**
 * Another name for the concrete LoginTypeViewModel.
 */
typealias DefaultLogInTypeViewModel = LoginTypeViewModel
