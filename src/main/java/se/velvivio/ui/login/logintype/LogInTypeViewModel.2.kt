package se.velvivio.ui.login.logintype

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseRequestViewModel
import app.common.CustomerIdUtil
import app.common.ErrorNotifier
import app.extensions.CountryCodes
import app.extensions.asMutableLiveData
import app.extensions.emitUnit
import app.flow.DeviceTokenHandler
import app.flow.ErrorReporter
import app.prefs.CustomerPreferences
import app.prefs.PreferenceStore
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import app.validation.FieldValidator
import app.validation.LengthValidator
import app.validation.PersonalNumberValidator
import app.validation.RequiredValidator
import login.AuthUiState
import se.velvivio.api.domain.LogInType
import subscriptions.addSubscription
import java.util.concurrent.TimeUnit

/**
 * Base for the log-in type screens. Subclasses supply customerIdLiveData, the list of types, the
 * challenge-code request and the click and detach handling.
 */
abstract class LogInTypeViewModel(
    private val serviceFacade: BankRepository,
    private val settings: PreferenceStore,
    private val customerSettings: CustomerPreferences,
    private val fireBaseTokenHandler: DeviceTokenHandler,
    private val errorReporter: ErrorReporter,
    schedulers: SchedulerProvider,
    errorNotifier: ErrorNotifier
) : BaseRequestViewModel(errorNotifier) {

    val personalNumberInput: MutableLiveData<String> = MutableLiveData()
    val challengeCodeInput: MutableLiveData<String> = MutableLiveData()
    val responseCodeInput: MutableLiveData<String> = MutableLiveData()

    val validationErrors: MediatorLiveData<FieldValidator.ValidationError> = MediatorLiveData()

    val logInTypeLiveData: LiveData<LogInType> = MutableLiveData()
    abstract val customerIdLiveData: LiveData<String>
    val rememberCustomerId: MutableLiveData<Boolean> = MutableLiveData()
    private val personalNumberValid: LiveData<Boolean> = MutableLiveData()
    val authUiState = MutableLiveData<AuthUiState>()

    /**
     * Every trigger for a challenge code goes through this stream instead of calling
     * requestChallengeCode directly. That way the one-second timing and the scheduler hops set in
     * init apply to all of them.
     */
    private val challengeCodeRequested = io.reactivex.subjects.PublishSubject.create<Unit>()
    private val personalNumberValidator = FieldValidator.of(InputField.PERSONAL_NUMBER)
        .withValidators(RequiredValidator(), PersonalNumberValidator())

    /**
     * A response code must be 8 to 9 characters.
     */
    private val responseCodeValidator = FieldValidator.of(InputField.RESPONSE_CODE)
        .withValidators(RequiredValidator(), LengthValidator(8, 9))

    private val challengeCodeValidator = FieldValidator.of(InputField.CHALLENGE_CODE)
        .withValidators(RequiredValidator())

    /**
     * A password must be exactly 4 characters.
     */
    private val passwordValidator = FieldValidator.of(InputField.PASSWORD)
        .withValidators(RequiredValidator(), LengthValidator(4, 4))

    init {
        rememberCustomerId.setValue(customerSettings.saveCustomerIdOption)
        // Runs before the log-in type is restored, so onLogInTypeSelected can validate a
        // remembered number.
        personalNumberInput.setValue(initialCustomerId())
        validationErrors.addSource(personalNumberInput, ::onPersonalNumberChanged)
        challengeCodeInput.observeForever(::onChallengeCodeChanged)
        onLogInTypeSelected(loadLastLogInType())
        // Added after the initial value is read from the same setting, so the first call writes
        // back what was loaded.
        validationErrors.addSource(rememberCustomerId, ::onRememberCustomerChanged)

        val challengeCodeSubscription = challengeCodeRequested
            .throttleFirst(1, TimeUnit.SECONDS, schedulers.computation())
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                ::onChallengeCodeRequested,
                ::ignoreError
            )
        // Released together with the view model's other subscriptions.
        disposables addSubscription challengeCodeSubscription
    }

    /**
     * A stored 0 maps to MOBILE_BANK_ID. Other values round-trip through the rawValue written by
     * saveLastLogInType.
     */
    private fun loadLastLogInType(): LogInType {
        val lastLogInType = settings.getInt(LAST_LOGIN_TYPE_KEY)
        return when (lastLogInType) {
            0 -> LogInType.MOBILE_BANK_ID
            else -> LogInType.from(lastLogInType)
        }
    }

    /**
     * Returns a masked id only when the user opted in and the stored id passes
     * CountryCodes.isValid. Otherwise it returns null.
     */
    private fun initialCustomerId(): String? {
        if (customerSettings.saveCustomerIdOption == true) {
            val customerId: String? = customerSettings.customerId
            if (customerId != null && CountryCodes.isValid(customerId)) {
                return maskCustomerId(customerId)
            }
        }
        return null
    }

    /**
     * Needs at least 4 characters, or replaceRange throws. For example, 199001011234 becomes
     * 19900101••••.
     */
    private fun maskCustomerId(customerId: String): String {
        return "${customerId.replaceRange(customerId.length - 4, customerId.length, "")}••••"
    }

    private fun emitIfFourDigits(code: String) {
        val error = personalNumberValidator.validate(personalNumberInput.getValue())
        if (code.length == 4 && error == null)
            challengeCodeRequested.emitUnit()
    }

    private fun saveLastLogInType() {
        logInTypeLiveData.getValue()?.let {
            settings.putInt(LAST_LOGIN_TYPE_KEY, it.rawValue)
        }
    }

    /**
     * No error is shown until the normalized number reaches 12 characters; shorter input clears
     * it. A valid number on card log-in also needs a 4-character challenge code before a challenge
     * code is requested.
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
                    }
                } else {
                    validationErrors.setValue(error)
                }
            } else {
                validationErrors.setValue(null)
            }
        }
        // Updated for every non-null value, whatever its length.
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
     * Opting out blanks the stored id. A null leaves the stored id as it is.
     */
    private fun onRememberCustomerChanged(remember: Boolean?) {
        customerSettings.saveCustomerIdOption = remember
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
     * A value containing the mask stands for the stored id, so the stored id is returned. A
     * 10-character entry is normalized and written back into the field.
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
     * A blank number always clears the stored id. A non-blank one is kept only if the save setting
     * exists and is switched on.
     */
    private fun saveCustomerId() {
        val customerId: String? = resolvePersonalNumber()
        if (customerId.isNullOrBlank()) {
            customerSettings.customerId = ""
            return
        }
        if (customerSettings.hasSetting(KEY_SAVE_CUSTOMER_ID_SETTING)) {
            if (customerSettings.saveCustomerIdOption) {
                customerSettings.customerId = customerId
            }
        }
    }

    /**
     * The field is cleared first, so saveCustomerId finds no number and blanks the stored id.
     */
    fun clearPersonalNumber() {
        personalNumberInput.setValue(null)
        saveCustomerId()
    }

    fun isResponseCodeValid(): Boolean =
        responseCodeValidator.validate(responseCodeInput.getValue()) == null

    abstract fun getLogInTypes(): List<LogInType>

    abstract fun onDetach()

    abstract fun onLoginClicked()

    protected fun getPersonalNumberValidator(): FieldValidator<String> =
        personalNumberValidator

    protected fun getResponseCodeValidator(): FieldValidator<String> = responseCodeValidator

    protected fun getChallengeCodeValidator(): FieldValidator<String> = challengeCodeValidator

    protected fun getPasswordValidator(): FieldValidator<String> = passwordValidator

    abstract fun requestChallengeCode()

    /**
     * The log-in type and customer id are saved before the session is marked logged out. A device
     * id update failure is reported, not thrown.
     */
    protected fun logOut() {
        saveLastLogInType()
        saveCustomerId()
        serviceFacade.markLoggedOut()
        fireBaseTokenHandler.updateDeviceId(serviceFacade, object : DeviceTokenHandler.ErrorCallback {
            override fun onError(throwable: Throwable) {
                errorReporter.report(throwable)
            }
        })
    }

    fun onLogInTypeSelected(type: LogInType) {
        val value = personalNumberInput.getValue()?.toString()
        val personalNumberError = personalNumberValidator.validate(value)
        if (value != null && personalNumberError == null) {
            when (type) {
                // If the challenge code is absent, nothing happens. If it is not 4 characters,
                // customerIdLiveData is reset.
                LogInType.CARD_SECURITY_DEVICE -> challengeCodeInput.getValue()?.let {
                    if (it.length == 4) challengeCodeRequested.emitUnit()
                    else customerIdLiveData.asMutableLiveData()?.setValue(null)
                }
                LogInType.PERSONAL_SECURITY_DEVICE -> challengeCodeRequested.emitUnit()
            }
        }
        // Exposed read-only, so it is cast back to mutable to publish the selection.
        logInTypeLiveData.asMutableLiveData()?.setValue(type)
    }

    enum class InputField {
        PERSONAL_NUMBER,
        CHALLENGE_CODE,
        RESPONSE_CODE,
        PASSWORD
    }

    companion object {
        private const val LAST_LOGIN_TYPE_KEY = "LastLoginType"
        private const val KEY_SAVE_CUSTOMER_ID_SETTING = "SaveCustomerIdSetting"
    }

}
