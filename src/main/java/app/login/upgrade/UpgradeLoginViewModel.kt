/*
 * Drives the upgrade login screen. It fetches a device challenge code, lets the user switch
 * between the two security device types, checks the typed response code and submits it with the
 * challenge code. Screen data lives in a LiveData of UpgradeLoginState, and viewState maps each
 * change through toViewState. One-off UI actions (loading, progress, errors, focus, closing) go
 * out through a PublishSubject exposed as a buffered Flowable. Rx work runs on the io scheduler
 * and results come back on main, where handlers update state and emit effects. Every subscription
 * goes into one CompositeDisposable, which onCleared clears.
 */
package app.login.upgrade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.common.StringProvider
import error.CodeError
import app.extensions.getLogInTypeLabel
import app.extensions.resolveErrorMessageWithProvider
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import subscriptions.addSubscription
import se.velvivio.R
import se.velvivio.api.domain.LogInType
import se.velvivio.ui.login.upgrade.UpgradeResponseCode

class UpgradeLoginViewModel(
    private val serviceFacade: BankRepository,
    private val schedulers: SchedulerProvider,
    private val stringProvider: StringProvider,
) : ViewModel() {

    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Points to the latest challenge request only. Disposing it before a new request stops an
     * older response from overwriting a newer code.
     */
    private var challengeDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * Starts with no code and the card device selected. Every later write copies the existing
     * value, so state.value stays non-null.
     */
    private val state: MutableLiveData<UpgradeLoginState> = MutableLiveData<UpgradeLoginState>().apply {
        value = UpgradeLoginState(
            challengeCode = null,
            selectedUpgradeLoginType = LogInType.CARD_SECURITY_DEVICE,
        )
    }

    /**
     * A PublishSubject does not replay, so effects emitted while nobody subscribes are lost.
     * BUFFER queues effects for a slow subscriber.
     */
    private val viewEffectSubject: io.reactivex.subjects.PublishSubject<UpgradeLoginViewEffect> =
        io.reactivex.subjects.PublishSubject.create()

    /**
     * Maps display label to type for the login options effect. If both labels resolved to the same
     * text, mapOf would keep only the second entry.
     */
    private val loginTypes: Map<String, LogInType> = mapOf(
        LogInType.CARD_SECURITY_DEVICE.getLogInTypeLabel(stringProvider) to LogInType.CARD_SECURITY_DEVICE,
        LogInType.PERSONAL_SECURITY_DEVICE.getLogInTypeLabel(stringProvider) to LogInType.PERSONAL_SECURITY_DEVICE,
    )

    val viewState: LiveData<UpgradeLoginViewState> = Transformations.map(state) { it.toViewState(stringProvider) }
    val viewEffects: io.reactivex.Flowable<UpgradeLoginViewEffect> = viewEffectSubject.toFlowable(io.reactivex.BackpressureStrategy.BUFFER)

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * No request happens on construction, so the screen must call this to get its first challenge
     * code.
     */
    fun loadChallengeCode() {
        requestChallengeCode()
    }

    fun selectLoginType(
        loginType: LogInType,
    ) {
        // Clearing the code first disables response input through the mapper until the new code
        // arrives.
        state.value = state.value?.copy(
            selectedUpgradeLoginType = loginType,
            challengeCode = null,
        )
        requestChallengeCode()
    }

    fun showLoginTypes() {
        viewEffectSubject.onNext(UpgradeLoginViewEffect.ShowLoginOptions(loginTypes))
    }

    fun submitResponseCode(
        responseCode: String,
    ) {
        // Checks run in order: empty, then a length outside 8..9, then a missing challenge code.
        // For example, "1234567" (7 characters) gets the invalid error, while "12345678" goes on
        // to submission.
        when {
            responseCode.isEmpty() -> {
                viewEffectSubject.onNext(
                    UpgradeLoginViewEffect.ShowInputValidationError(
                        inputField = UpgradeResponseCode.RESPONSE_CODE,
                        errorText = stringProvider.getString(R.string.response_code_missing),
                    ),
                )
            }
            responseCode.length < 8 || responseCode.length > 9 -> {
                viewEffectSubject.onNext(
                    UpgradeLoginViewEffect.ShowInputValidationError(
                        inputField = UpgradeResponseCode.RESPONSE_CODE,
                        errorText = stringProvider.getString(R.string.response_code_invalid),
                    ),
                )
            }
            else -> {
                val challengeCode = state.value?.challengeCode
                if (challengeCode.isNullOrEmpty()) {
                    viewEffectSubject.onNext(
                        UpgradeLoginViewEffect.ShowError(
                            message = stringProvider.getString(R.string.challenge_code_missing),
                        ),
                    )
                    return
                }
                // A card device uses upgradeDeviceAuthentication and a personal device uses the
                // session variant. Any other type throws here, before progress is shown.
                val type = state.value?.selectedUpgradeLoginType
                val upgradeLogin = when (type) {
                    LogInType.CARD_SECURITY_DEVICE -> serviceFacade.upgradeDeviceAuthentication(
                        challengeCode = challengeCode,
                        signature = responseCode,
                    )
                    LogInType.PERSONAL_SECURITY_DEVICE -> serviceFacade.upgradeDeviceAuthenticationWithSession(
                        challengeCode = challengeCode,
                        signature = responseCode,
                    )
                    else -> {
                        throw IllegalArgumentException("onUpgradeLoginSelected - unsupported login type: ${type?.name}")
                    }
                }

                // Progress shows before subscribing, and both onUpgradeLoginComplete and
                // onUpgradeLoginError hide it.
                viewEffectSubject.onNext(
                    UpgradeLoginViewEffect.ShowModalProgress(
                        message = stringProvider.getString(R.string.logging_in),
                    ),
                )
                disposables.addSubscription(
                    upgradeLogin
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.main())
                        .subscribe(
                            { onUpgradeLoginComplete() },
                            { onUpgradeLoginError(it) },
                        ),
                )
            }
        }
    }

    private fun requestChallengeCode() {
        challengeDisposable?.dispose()
        // Every ShowLoading is paired with HideLoading in both onChallengeCodeReceived and
        // onChallengeCodeFailed.
        viewEffectSubject.onNext(UpgradeLoginViewEffect.ShowLoading)
        val subscription = serviceFacade.createDeviceChallengeCodeForCustomer()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                { onChallengeCodeReceived(challengeCode = it) },
                { onChallengeCodeFailed(error = it) },
            )
        challengeDisposable = subscription
        disposables.addSubscription(subscription)
    }

    private fun onChallengeCodeReceived(challengeCode: String) {
        // Storing the code lets the mapper enable response input, and then focus moves to that
        // field.
        state.value = state.value?.copy(challengeCode = challengeCode)
        viewEffectSubject.onNext(UpgradeLoginViewEffect.HideLoading)
        viewEffectSubject.onNext(UpgradeLoginViewEffect.RequestInputFieldFocus(UpgradeResponseCode.RESPONSE_CODE))
    }

    /**
     * The state is left as it was, so after a type switch the code stays null and input stays
     * disabled.
     */
    private fun onChallengeCodeFailed(error: Throwable) {
        val errorMessage = error.resolveErrorMessageWithProvider(stringProvider)
        viewEffectSubject.onNext(UpgradeLoginViewEffect.HideLoading)
        viewEffectSubject.onNext(UpgradeLoginViewEffect.ShowError(message = errorMessage))
    }

    private fun onUpgradeLoginComplete() {
        viewEffectSubject.onNext(UpgradeLoginViewEffect.HideModalProgress)
        viewEffectSubject.onNext(UpgradeLoginViewEffect.CloseScreen)
    }

    private fun onUpgradeLoginError(error: Throwable) {
        viewEffectSubject.onNext(UpgradeLoginViewEffect.HideModalProgress)
        viewEffectSubject.onNext(
            UpgradeLoginViewEffect.ShowError(
                message = error.resolveErrorMessageWithProvider(stringProvider),
            ),
        )
        // A CodeError carries a code that replaces the challenge code in state. This lets the user
        // enter a new response without requesting another challenge.
        if (error is CodeError) {
            state.value = state.value?.copy(
                challengeCode = error.code,
            )
            viewEffectSubject.onNext(UpgradeLoginViewEffect.RequestInputFieldFocus(UpgradeResponseCode.RESPONSE_CODE))
        }
    }
}
