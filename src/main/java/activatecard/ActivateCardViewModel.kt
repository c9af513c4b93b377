/*
 * Drives card activation as a numbered sequence of steps and reports progress to the screen as
 * view effects. activateCard picks one of two server calls by a feature toggle, and each path
 * shows a dialog on subscribe, then hides it and either advances the step or shows a message.
 * Every step change emits the matching screen, found by comparing each screen's code with the
 * counter. Effects go through a PublishSubject, so only subscribers present at emission receive
 * them, and onCleared drops any request still running.
 */
package activatecard

import androidx.lifecycle.ViewModel
import app.common.StringProvider
import error.PlainError
import featureconfig.FeatureToggles
import app.schedulers.SchedulerProvider
import se.velvivio.api.domain.CardRestrictions
import se.velvivio.api.domain.request.ActivateCardRequest
import se.velvivio.ui.card.activate.ActivateCardScreen
import app.service.BankRepository
import subscriptions.addSubscription
import se.velvivio.R

class ActivateCardViewModel(
    private val serviceFacade: BankRepository,
    private val schedulers: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val featureToggle: FeatureToggles
) : ViewModel() {

    /**
     * Step counter, starting at 0, that screen codes are matched against; advanceStep,
     * advanceIfReady and retreatStep are the only places that change it.
     */
    private var step: Int = 0

    private val viewEffectsSubject = io.reactivex.subjects.PublishSubject.create<ActivateCardViewEffect>()
    /**
     * BUFFER keeps every effect queued for a slow subscriber instead of dropping any.
     */
    private val viewEffectsFlow: io.reactivex.Flowable<ActivateCardViewEffect> =
        viewEffectsSubject.toFlowable(io.reactivex.BackpressureStrategy.BUFFER)

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    val viewEffects: io.reactivex.Flowable<ActivateCardViewEffect>
        get() = viewEffectsFlow

    override fun onCleared() {
        super.onCleared()

        disposables.clear()
    }

    fun activateCard(cardId: Int, expiryDate: String) {
        // When the toggle is on, the expiry date is sent with the request; when it is off, the
        // date is ignored.
        if (featureToggle.isEnabled(FeatureToggles.Feature.POSPAY_CARD_ACTIVATION)) {
            activateCardWithExpiry(cardId, expiryDate)
        } else {
            activateCardWithoutExpiry(cardId)
        }
    }

    fun retreatStep() {
        // Decrements with no lower bound and emits nothing, so the screen is not told about the
        // change.
        step--
    }

    fun advanceIfReady() {
        // Advances only from step 0, e.g. 0 becomes 1 and emits the screen with code 1; from any
        // other step the call does nothing.
        if (step != 0) {
            return
        }

        advanceStep()
    }

    private fun activateCardWithoutExpiry(cardId: Int) {
        // Sends empty restrictions with the flag false; work runs on the io scheduler and results
        // arrive on the ui scheduler.
        disposables.addSubscription(
            serviceFacade
                .activateCardWithRestrictions(cardId, CardRestrictions(emptyList(), false))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe { emitActivating() }
                .subscribe(
                    {
                        emitActivated()
                    },
                    {
                        emitError(it)
                    }
                )
        )
    }

    private fun activateCardWithExpiry(cardId: Int, expiryDate: String) {
        // The request carries the expiry date exactly as received, with no checks here.
        disposables.addSubscription(
            serviceFacade.activateCard(cardId, ActivateCardRequest(expiryDate))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe { emitExpiryActivating() }
                .subscribe(
                    {
                        emitExpiryActivated()
                    },
                    {
                        emitExpiryError(it)
                    }
                )
        )
    }

    private fun emitExpiryActivating() {
        viewEffectsSubject.onNext(ActivateCardViewEffect.ShowDialogEffect(R.string.card_activating))
    }

    private fun emitExpiryActivated() {
        viewEffectsSubject.onNext(ActivateCardViewEffect.HideDialogEffect)
        advanceStep()
    }

    private fun emitExpiryError(e: Throwable) {
        // A PlainError gets the fixed expiry-date error text; any other failure shows the
        // exception's own message as it is.
        if (e is PlainError) {
            viewEffectsSubject.onNext(ActivateCardViewEffect.HideDialogEffect)
            viewEffectsSubject.onNext(
                ActivateCardViewEffect.ShowMessageEffect(
                    stringProvider.getString(R.string.card_activate_expiry_date_error)
                )
            )
        } else {
            viewEffectsSubject.onNext(ActivateCardViewEffect.HideDialogEffect)
            viewEffectsSubject.onNext(ActivateCardViewEffect.ShowMessageEffect(e.message))
        }
    }

    private fun emitActivating() {
        viewEffectsSubject.onNext(ActivateCardViewEffect.ShowDialogEffect(R.string.card_activating))
    }

    private fun emitActivated() {
        viewEffectsSubject.onNext(ActivateCardViewEffect.HideDialogEffect)
        // Success both closes the dialog and moves to the next screen, since advanceStep emits the
        // new step.
        advanceStep()
    }

    private fun emitError(e: Throwable) {
        // The dialog is hidden before the message so the message is not covered by it.
        viewEffectsSubject.onNext(ActivateCardViewEffect.HideDialogEffect)
        viewEffectsSubject.onNext(ActivateCardViewEffect.ShowMessageEffect(e.message))
    }

    // Falls back to the details screen when no screen matches the current step
    private fun currentStepType(): ActivateCardScreen {
        return ActivateCardScreen.values().firstOrNull { it.code == step }
            ?: ActivateCardScreen.Details
    }

    private fun advanceStep() {
        // Increment comes first so the emitted screen matches the new step.
        step += 1
        emitCurrentStep()
    }

    private fun emitCurrentStep() {
        viewEffectsSubject.onNext(ActivateCardViewEffect.ShowStepEffect(currentStepType()))
    }
}
