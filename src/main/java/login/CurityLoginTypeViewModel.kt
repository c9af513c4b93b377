/*
 * Drives sign-in for several login types: onLoginClicked picks a flow from the selected type, the
 * flow checks its inputs, builds an AuthRequest and sends it through authenticationService on the
 * IO dispatcher. Every flow sends results to handleAuthenticationStatus on success or to a
 * LogInTypeMapper error message on failure. The two security device flows need a challenge code
 * that requestChallengeCode has stored in loginTypeTitle beforehand. The Bank ID flow works in two
 * steps: a SessionStarted status stores the session in pendingAuthHandler, and
 * onReturnedFromBankId later uses it to fetch the tokens that finish the login.
 */
package login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.analytics.LoginErrorEvent
import app.analytics.LoginEvent
import app.auth.AuthenticationService
import app.auth2.AuthRequest
import app.auth2.AuthState
import app.auth2.ChallengeCode
import app.auth2.LoginMethod
import app.auth2.BankIdSession
import app.common.ErrorNotifier
import app.common.StringProvider
import app.flow.DeviceTokenHandler
import app.flow.ErrorReporter
import app.flow.Logger
import errors.ApiError
import errors.ConnectionError
import errors.FieldError
import errors.ServerError
import app.extensions.resolveErrorMessageWithProvider
import app.extensions2.requireValue
import result.ApiResult
import app.prefs.CustomerPreferences
import app.prefs.PreferenceStore
import app.schedulers.SchedulerProvider
import se.velvivio.R
import se.velvivio.api.domain.LogInType
import se.velvivio.ui.login.logintype.LogInTypeViewModel
import app.service.ServiceFacade
import app.navigation.AnalyticsTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * isTestBuild is invoked while logInTypes is built during construction, and again on every
 * username login.
 */
class CurityLoginTypeViewModel(
    private val authenticationService: AuthenticationService,
    private val tracker: AnalyticsTracker?,
    private val isTestBuild: () -> Boolean,
    private val serviceFacade: ServiceFacade,
    private val stringProvider: StringProvider,
    schedulers: SchedulerProvider,
    settings: PreferenceStore,
    customerSettings: CustomerPreferences,
    fireBaseTokenHandler: DeviceTokenHandler,
    errorReporter: ErrorReporter,
    errorNotifier: ErrorNotifier?,
) : LogInTypeViewModel(serviceFacade, settings, customerSettings, fireBaseTokenHandler, errorReporter, schedulers, errorNotifier) {

    /**
     * Set only when a SessionStarted status arrives, and cleared by onReturnedFromBankId as soon
     * as it is read, so a second return without a new session does nothing.
     */
    private var pendingAuthHandler: BankIdSession? = null
    /**
     * Holds the challenge code from the last successful requestChallengeCode call, or null after a
     * failed one. Both device flows read it, and getTitle exposes its code.
     */
    private val loginTypeTitle = MutableLiveData<ChallengeCode>()

    /**
     * The three username-only types are added only in test builds, after the three regular types,
     * in the order getLogInTypes returns.
     */
    private val logInTypes: List<LogInType> = buildList {
        add(LogInType.MOBILE_BANK_ID)
        add(LogInType.CARD_SECURITY_DEVICE)
        add(LogInType.PERSONAL_SECURITY_DEVICE)

        if (isTestBuild()) {
            add(LogInType.MOBILE_BANK_ID_USERNAME)
            add(LogInType.CARD_SECURITY_DEVICE_USERNAME)
            add(LogInType.PERSONAL_SECURITY_DEVICE_USERNAME)
        }
    }

    /**
     * Common handler for the authentication status of all login methods.
     */
    private suspend fun handleAuthenticationStatus(status: AuthState) {
        when (status) {
            is AuthState.Authenticated -> {
                // The selected type is read when authentication completes, not when the flow
                // started, and requireValue expects a selection to be present.
                val logInType = logInTypeLiveData.requireValue()

                // The block yields either what blockingGet returns or the caught exception. Only a
                // null result counts as success below, so a thrown exception follows the same
                // error path as a returned one.
                val error = withContext(Dispatchers.IO) {
                    try {
                        serviceFacade.loginWithToken(status.tokens.accessToken, logInType).blockingGet()
                    } catch (e: Exception) {
                        e
                    }
                }

                // Progress is cleared before branching, so the indicator stops on both success and
                // failure.
                resetProgress()

                if (error == null) {
                    tracker?.track(LoginEvent(method = LogInTypeMapper.toAuthMethod(logInType)))
                    onLoginSuccess()
                    showSuccess("LOGIN")
                } else {
                    tracker?.track(
                        LoginErrorEvent(
                            method = LogInTypeMapper.toAuthMethod(logInType),
                            errorMessage = error.resolveErrorMessageWithProvider(stringProvider)
                        )
                    )
                    fail(error)
                }
            }

            is AuthState.SessionStarted -> {
                // The session is kept for onReturnedFromBankId, and the UI switches to the
                // autostart state; a null session token is passed on as an empty string.
                resetProgress()
                pendingAuthHandler = status.session
                authUiState.value = AuthUiState.AutostartState(status.session.token.orEmpty())
            }

            is AuthState.Idle -> Logger.info(
                CurityLoginTypeViewModel::class.java.simpleName,
                "Authentication cancelled"
            )
        }
    }

    /**
     * Field, connection and server errors make the current challenge code unusable, so a new one
     * is requested and the old response is cleared. requestChallengeCode only launches a
     * coroutine, so the error below is reported without waiting for the new code. Other errors are
     * only reported.
     */
    private fun showAuthenticationError(result: ApiResult.Failure<AuthState, ApiError>) {
        when (result.value) {

            is FieldError,
            is ConnectionError,
            is ServerError -> {
                // a new challenge code is needed for the next attempt
                requestChallengeCode()
                responseCodeInput.value = ""
            }

            else -> {
            }
        }

        fail(
            errorMessage = LogInTypeMapper.getErrorMessage(
                apiError = result.value,
                stringProvider = stringProvider,
                logInType = logInTypeLiveData.requireValue()
            )
        )
    }

    /**
     * Checks run in a fixed order: username, challenge code, response code, password. The first
     * failure is published to validationError and stops the login, so no request is sent.
     */
    private fun loginCardTelmeNo() {
        val userName = resolvePersonalNumber().orEmpty()

        val usernameError = usernameValidator.validate(userName)

        if (usernameError != null) {
            validationError.value = usernameError
            return
        }

        val title = loginTypeTitle.value

        // When no challenge code has been fetched, the validator receives null.
        val titleError = challengeCodeValidator.validate(title?.code)

        if (titleError != null) {
            validationError.value = titleError
            return
        }
        // Stops quietly if the validator accepted a missing code; past this check title is
        // non-null for the request.
        if (title == null) {
            return
        }

        val responseCode = responseCodeInput.value.orEmpty()

        val responseCodeError = responseCodeValidator.validate(responseCode)

        if (responseCodeError != null) {
            validationError.value = responseCodeError
            return
        }

        // The password for this request is read from challengeCodeInput.
        val password = challengeCodeInput.value.orEmpty()

        val passwordError = passwordValidator.validate(password)

        if (passwordError != null) {
            validationError.value = passwordError
            return
        }

        val request = AuthRequest.CardTelmeNoRequest(
            username = userName,
            password = password,
            challengeCode = title,
            responseCode = responseCode
        )

        // The coroutine runs on Main so LiveData writes and progress calls happen on the main
        // thread, while the service call itself is moved to IO.
        viewModelScope.launch(Dispatchers.Main) {

            showProgress("LOGIN")

            val result = withContext(Dispatchers.IO) { authenticationService.revokeToken(request) }

            when (result) {
                is ApiResult.Failure -> {
                    resetProgress()
                    showAuthenticationError(result)
                }

                is ApiResult.Success -> handleAuthenticationStatus(result.value)
            }
        }
    }

    /**
     * The Bank ID flow does no local validation and sends the fixed BankIdRequest; its result goes
     * through the same status handler as the other flows.
     */
    private fun loginCytaTor() {

        viewModelScope.launch(Dispatchers.Main) {

            showProgress("LOGIN")
            val result = withContext(Dispatchers.IO) {
                authenticationService.revokeToken(AuthRequest.BankIdRequest)
            }

            when (result) {
                is ApiResult.Failure -> {
                    resetProgress()

                    fail(
                        errorMessage = LogInTypeMapper.getErrorMessage(
                            apiError = result.value,
                            stringProvider = stringProvider,
                            logInType = logInTypeLiveData.requireValue()
                        )
                    )
                }

                is ApiResult.Success -> handleAuthenticationStatus(result.value)
            }

        }
    }

    /**
     * Same checks and order as the card flow, minus the password, and a PersonalTelmeNoRequest is
     * sent.
     */
    private fun loginPersonalTelmeNo() {

        val userName = resolvePersonalNumber().orEmpty()

        val usernameError = usernameValidator.validate(userName)

        if (usernameError != null) {
            validationError.value = usernameError
            return
        }

        val title = loginTypeTitle.value

        val titleError = challengeCodeValidator.validate(title?.code)

        if (titleError != null) {
            validationError.value = titleError
            return
        }

        if (title == null) {
            return
        }

        val responseCode = responseCodeInput.value.orEmpty()

        val responseCodeError = responseCodeValidator.validate(responseCode)

        if (responseCodeError != null) {
            validationError.value = responseCodeError
            return
        }

        val request = AuthRequest.PersonalTelmeNoRequest(
            username = userName,
            challengeCode = title,
            responseCode = responseCode
        )

        viewModelScope.launch(Dispatchers.Main) {

            showProgress("LOGIN")

            val result = withContext(Dispatchers.IO) {
                authenticationService.revokeToken(request)
            }

            when (result) {
                is ApiResult.Failure -> {
                    resetProgress()
                    showAuthenticationError(result)
                }

                is ApiResult.Success -> handleAuthenticationStatus(result.value)
            }
        }
    }

    /**
     * error() throws IllegalStateException, so calling this outside a test build fails hard
     * instead of logging in. Only the username is validated, and any type other than the three
     * username types returns without sending a request.
     */
    private fun loginWithUsername(type: LogInType) {

        if (isTestBuild().not()) {
            error("Trying to login with the test specific login type $type in a non test version of the App!")
        }

        val userName = resolvePersonalNumber().orEmpty()

        val usernameError = usernameValidator.validate(userName)

        if (usernameError != null) {
            validationError.value = usernameError
            return
        }

        val request = when (type) {
            LogInType.MOBILE_BANK_ID_USERNAME -> AuthRequest.BankIdUsernameRequest(username = userName)
            LogInType.CARD_SECURITY_DEVICE_USERNAME -> AuthRequest.CardTelmeNoUsernameRequest(username = userName)

            LogInType.PERSONAL_SECURITY_DEVICE_USERNAME -> AuthRequest.PersonalTelmeNoUsernameRequest(
                username = userName
            )

            else -> return
        }

        viewModelScope.launch(Dispatchers.Main) {

            showProgress("LOGIN")

            val result = withContext(Dispatchers.IO) {
                authenticationService.revokeToken(request)
            }

            when (result) {
                is ApiResult.Failure -> {
                    resetProgress()
                    fail(
                        errorMessage = LogInTypeMapper.getErrorMessage(
                            apiError = result.value,
                            stringProvider = stringProvider,
                            logInType = logInTypeLiveData.requireValue()
                        )
                    )
                }

                is ApiResult.Success -> handleAuthenticationStatus(result.value)
            }
        }
    }

    /**
     * Emits the stored challenge code's text, or null while no code is held.
     */
    override fun getTitle(): LiveData<String?> = Transformations.map(loginTypeTitle) { it?.code }

    override fun getLogInTypes(): List<LogInType> = logInTypes

    /**
     * A null selection, or a type with no matching flow, makes the click do nothing.
     */
    override fun onLoginClicked() {
        val selectedType = logInTypeLiveData.value

        when (selectedType) {
            LogInType.PERSONAL_SECURITY_DEVICE -> loginPersonalTelmeNo()
            LogInType.CARD_SECURITY_DEVICE -> loginCardTelmeNo()
            LogInType.MOBILE_BANK_ID -> loginCytaTor()
            LogInType.MOBILE_BANK_ID_USERNAME,
            LogInType.CARD_SECURITY_DEVICE_USERNAME,
            LogInType.PERSONAL_SECURITY_DEVICE_USERNAME -> loginWithUsername(selectedType)

            else -> return
        }
    }

    /**
     * The handler is cleared before the fetch starts, so repeated returns from the Bank ID app
     * cannot start a second fetch for the same session.
     */
    override fun onReturnedFromBankId() {
        val authHandler = pendingAuthHandler ?: return

        pendingAuthHandler = null

        viewModelScope.launch(Dispatchers.Main) {
            // The fetch runs as an async child so the waiting button's action can cancel it. If
            // that happens, await throws CancellationException, the outer coroutine ends, and
            // neither branch below runs.
            val deferredToken =
                async(Dispatchers.IO) { authenticationService.fetchToken(authHandler) }

            authUiState.value =
                AuthUiState.ButtonState(R.string.mobile_bank_id_waiting_for_reply) { deferredToken.cancel() }

            val result = deferredToken.await()

            when (result) {
                is ApiResult.Failure -> {
                    resetProgress()
                    fail(
                        errorMessage = LogInTypeMapper.getErrorMessage(
                            apiError = result.value,
                            stringProvider = stringProvider,
                            logInType = logInTypeLiveData.requireValue()
                        )
                    )
                }

                is ApiResult.Success -> handleAuthenticationStatus(result.value)
            }
        }
    }

    /**
     * Only the two security device types use a challenge code; for any other selection the
     * coroutine returns before showing progress. The username is read inside the coroutine, when
     * it runs.
     */
    override fun requestChallengeCode() {
        viewModelScope.launch(Dispatchers.Main) {

            val userName = resolvePersonalNumber().orEmpty()

            val method = when (logInTypeLiveData.value) {
                LogInType.PERSONAL_SECURITY_DEVICE -> LoginMethod.PersonalTelmeNo2(userName)
                LogInType.CARD_SECURITY_DEVICE -> LoginMethod.CardTelmeNo(userName)
                else -> return@launch
            }

            showProgress("CHALLENGE_CODE")

            val result = withContext(Dispatchers.IO) {
                authenticationService.refreshToken(method)
            }

            resetProgress()

            when (result) {
                is ApiResult.Failure -> {
                    // The old code is cleared on failure, so a later device login fails challenge
                    // code validation instead of reusing a stale code.
                    loginTypeTitle.value = null
                    fail(
                        errorMessage = LogInTypeMapper.getErrorMessage(
                            apiError = result.value,
                            stringProvider = stringProvider,
                            logInType = logInTypeLiveData.requireValue()
                        )
                    )
                }

                is ApiResult.Success -> loginTypeTitle.value = result.value
            }
        }

    }
}
