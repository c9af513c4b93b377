/*
 * Counts wrong PIN entries and pushes view effects through a subject. Attempts one to three each
 * show the step whose code equals the count, and later attempts emit Finish. Effects sent with no
 * subscriber are lost, since a PublishSubject does not replay.
 */
package unlockpin

import androidx.lifecycle.ViewModel
import io.reactivex.subjects.PublishSubject
import se.velvivio.ui.card.unlockpin.UnlockPinStep
import io.reactivex.Flowable

class UnlockPinViewModel : ViewModel() {

    private val effects = PublishSubject.create<UnlockPinViewEffects>()

    val viewEffects: Flowable<UnlockPinViewEffects> = effects.toFlowable(io.reactivex.BackpressureStrategy.BUFFER)

    private var currentState = UnlockPinStep.Info

    private var attempts = 0

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Falls back to Info when no step code equals attempts.
     */
    private fun findState(): UnlockPinStep {
        for (state in UnlockPinStep.values()) {
            if (state.code == attempts) {
                return state
            }
        }

        return UnlockPinStep.Info
    }

    fun onUnlockRequested() {
        // Only the first request counts as an attempt, showing step 1; later requests do nothing.
        if (attempts == 0) {
            onWrongPin()
        }
    }

    fun onWrongPin() {
        // Pre-increment: counts 1 to 3 emit a step, and every wrong PIN from 4 on emits Finish
        // again.
        if (++attempts <= MAX_ATTEMPTS) {
            emitState()
        } else {
            effects.onNext(UnlockPinViewEffects.Finish)
        }
    }

    private fun emitState() {
        effects.onNext(UnlockPinViewEffects.ShowStep(findState()))
    }

    companion object {
        private const val MAX_ATTEMPTS = 3
    }
}
