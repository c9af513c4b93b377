/*
 * Drives the SMS verification step: state holds the SwishApplication and the code typed so far,
 * and view state is derived from it. When the received application has no stored code, an SMS code
 * is requested. On submit, the entered code is verified with the server unless a code is already
 * stored. Each network call runs on the io scheduler and delivers on the main thread, with
 * ShowLoading on subscribe and Idle before any result or error effect. onApplicationReceived must
 * come first, because the other calls read the phone number from that state.
 */
package app.swish.activation

import app.base.BaseViewModel
import app.service.BankRepository
import error.FailureError
import app.schedulers.SchedulerProvider
import se.velvivio.R
import se.velvivio.api.domain.SwishApplication
import se.velvivio.ui.util.UiHelper

class SwishVerificationViewModel(private val serviceFacade: BankRepository,
                                 private val schedulers: SchedulerProvider) :
    BaseViewModel<ActivationState, ActivationViewState, ActivationEffect>() {

    override fun getInitialState(): ActivationState =
        ActivationState()


    private fun isVerificationCodeValid(verificationCode: String?): Boolean {
        // A null code counts as length 0; "123456" is valid and "12345" is not.
        return (verificationCode?.length ?: 0) >= 6
    }


    private fun requestSmsCode() {

        disposables.add(serviceFacade.requestSwishSmsCode(stateSubject.value?.swishApplication?.mobilePhone)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doOnSubscribe {
                effectsSubject.onNext(ActivationEffect.ShowLoading(R.string.loading))
            }
            .subscribe({
                effectsSubject.onNext(ActivationEffect.Idle)
            }, { e ->
                effectsSubject.onNext(ActivationEffect.Idle)
                effectsSubject.onNext(ActivationEffect.ShowError(e))

            }))
    }

    fun setVerificationCode(verificationCode: String?) {
        stateSubject.setValue(stateSubject.value?.copy(verificationCode = verificationCode))
    }

    fun onApplicationReceived(swishApplication: SwishApplication) {
        // Replaces the whole state, so any code typed earlier is reset to the application's stored
        // code.
        stateSubject.setValue(ActivationState(swishApplication, swishApplication.smsVerificationCode))
        // True when the stored code is null or empty, since `?.isEmpty()` then gives null or true.
        if(swishApplication.smsVerificationCode?.isEmpty() != false) {
            requestSmsCode()
        }
    }

    override fun transformViewState(state: ActivationState): ActivationViewState {
        // The enabled flag comes from the typed code, while the stored code and the formatted
        // phone number come from the application.
        return ActivationViewState(isVerificationCodeValid(state.verificationCode),
            UiHelper.formatPhoneNumber(state.swishApplication?.mobilePhone),
            state.swishApplication?.smsVerificationCode
        )
    }

    fun submitVerificationCode(verificationCode: String) {
        // A stored non-empty code skips server verification, and the code passed in is forwarded
        // unchecked. With a null application or code, the length falls back to 0 and the server
        // path is taken.
        if (stateSubject.value?.swishApplication?.smsVerificationCode?.length ?: 0 > 0) {
            effectsSubject.onNext(ActivationEffect.GoToNext(verificationCode))
        } else {
            disposables.add(serviceFacade.verifySwishSmsCode(stateSubject.value?.swishApplication?.mobilePhone, verificationCode)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe {
                    effectsSubject.onNext(ActivationEffect.ShowLoading(R.string.loading))
                }
                .subscribe({
                    effectsSubject.onNext(ActivationEffect.Idle)
                    effectsSubject.onNext(ActivationEffect.GoToNext(verificationCode))
                }, { e ->
                    if (e is FailureError) {
                        effectsSubject.onNext(ActivationEffect.Idle)
                        effectsSubject.onNext(ActivationEffect.ShowTooManySmsError(e))
                    } else {
                        effectsSubject.onNext(ActivationEffect.Idle)
                        effectsSubject.onNext(ActivationEffect.ShowError(e))
                    }
                }
                ))
        }
    }
}
