/*
 * Holds the state of the multi-step Swish activation flow: a step counter and the SwishApplication
 * being filled in. Each step's screen calls a setter that stores its part and then advances the
 * step, which logs the screen to analytics and emits ShowStep. Going back decrements the step and
 * emits UpdateStep, and accepting the agreement emits Complete with the finished application.
 * Effects go through a PublishSubject, so only observers subscribed at the time of emission
 * receive them.
 */
package app.swish.activation

import androidx.lifecycle.ViewModel
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import io.reactivex.subjects.PublishSubject
import se.velvivio.api.domain.SwishApplication
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class SwishActivationViewModel(analyticsHandler: AnalyticsTracker) : ViewModel() {

    private val _viewEffects: PublishSubject<SwishActivationEffect> = PublishSubject.create<SwishActivationEffect>()

    /**
     * BUFFER queues effects that a slow subscriber has not consumed yet instead of dropping them.
     */
    val viewEffects: Flowable<SwishActivationEffect> = _viewEffects.toFlowable(BackpressureStrategy.BUFFER)

    /**
     * 0 means the flow has not started; startFlow moves it to 1.
     */
    var step = 0
        private set

    private val analytics: AnalyticsTracker = analyticsHandler
    var application = SwishApplication()
        private set

    private fun emitActivationComplete() {
        _viewEffects.onNext(SwishActivationEffect.Complete(application))
    }

    private fun trackCurrentStep() {
        // Only steps 1 to 3 have analytics screens; any other value tracks nothing.
        when(step){
            1 -> analytics.trackScreen(ScreenRoute.SWISH_ACTIVATE_STEP_1)
            2 -> analytics.trackScreen(ScreenRoute.SWISH_ACTIVATE_STEP_2)
            3 -> analytics.trackScreen(ScreenRoute.SWISH_ACTIVATE_STEP_3)
        }
    }
    private fun advanceStep() {
        step++
        notifyStepChanged()
    }
    private fun notifyStepChanged(){
        trackCurrentStep()
        _viewEffects.onNext(SwishActivationEffect.ShowStep(step))
    }

    fun goBackStep() {
        step--
        trackCurrentStep()
        _viewEffects.onNext(SwishActivationEffect.UpdateStep)
    }

    fun setVerificationCode(verificationCode: String) {
        application.smsVerificationCode = verificationCode
        advanceStep()
    }

    fun saveAccountDetails(cellPhone: String?, accountId: String?, sendSwish: Boolean?, maxAmount: Int?) {
        application.mobilePhone = cellPhone
        application.accountId = accountId
        application.sendSwish = sendSwish
        application.maxAmountPerTransaction = maxAmount
        advanceStep()
    }

    fun acceptAgreement(accept: Boolean, agreementText: String) {
        application.hasAcceptedAgreements = accept
        application.agreementText = agreementText
        emitActivationComplete()
    }

    fun startFlow() {
        // Makes startFlow run only once, so a later call does not move the flow forward a step.
        if( step!=0)//already started
            return
        advanceStep()
    }
}
