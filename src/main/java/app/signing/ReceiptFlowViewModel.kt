/*
 * Builds an ordered queue of receipt screens from the repository's sign-assignment response and
 * walks through it, turning each move into a UI effect. loadReceipts fills the queue and shows its
 * first entry. nextStep advances one entry and dismisses past the end. onGoBack chooses, per
 * current screen, between closing and asking first. Effects go through a PublishSubject, which
 * drops anything emitted while no one is subscribed.
 */
package app.signing

import androidx.lifecycle.ViewModel
import app.common.StringProvider
import app.flow.FeatureOnboarding
import app.service.BankRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import se.velvivio.R
import se.velvivio.ui.sign.ReceiptScreen

class ReceiptFlowViewModel(
    private val serviceFacade: BankRepository,
    private val stringProvider: StringProvider,
    private val newFeatureInfoHandler: FeatureOnboarding
) : ViewModel() {

    /**
     * Null before loadReceipts and after the queue runs out; from null, nextStep starts again at
     * index 0 because indexOf returns -1.
     */
    private var currentStep: ReceiptScreen? = null

    private val effectsSubject = PublishSubject.create<UiEffect>()
    val viewEffects: Flowable<UiEffect> = effectsSubject.toFlowable(BackpressureStrategy.BUFFER)

    private val completedReceipts: MutableList<ReceiptScreen> = mutableListOf()

    fun onGoBack() {
        when (currentStep) {
            ReceiptScreen.SuccessfulReceipt -> { effectsSubject.onNext(UiEffect.Dismiss) }
            ReceiptScreen.FailedReceipt -> {
                // When a success receipt is also queued, leaving the failure screen shows a
                // confirmation dialog instead of closing.
                if (completedReceipts.contains(ReceiptScreen.SuccessfulReceipt)) {
                    effectsSubject.onNext(UiEffect.ShowDialog(stringProvider.getString(R.string.receipt_go_back_failed_message)))
                } else {
                    effectsSubject.onNext(UiEffect.Dismiss)
                }
            }
            ReceiptScreen.EgiroInfo -> {
                effectsSubject.onNext(UiEffect.ShowDialog(stringProvider.getString(R.string.receipt_go_back_message)))
            }
            null -> {}
        }
    }

    fun nextStep() {
        // Example: with [EgiroInfo, FailedReceipt, SuccessfulReceipt] and FailedReceipt current,
        // index 1 + 1 gives SuccessfulReceipt; from index 2, getOrNull(3) is null and the screen
        // dismisses.
        currentStep = completedReceipts.getOrNull(completedReceipts.indexOf(currentStep) + 1)
        emitStepEffect()
    }

    private fun emitStepEffect() {
        currentStep?.let { effectsSubject.onNext(UiEffect.GoToNextPage(it)) } ?: effectsSubject.onNext(UiEffect.Dismiss)
    }

    fun loadReceipts() {
        serviceFacade.getSignAssignmentsResponse()?.let { response ->
            with(response) {
                // The Egiro info screen is queued first, only when some signed assignment has an
                // Egiro payee and there are also sign errors, and it is added through runOnce
                // under this key.
                if (signedAssignmentList?.assignments?.any { it.recipientEgiroPayee == true } == true && !signErrors.isNullOrEmpty())
                    newFeatureInfoHandler.runOnce("hasShownNewFeatureInfoEgiro") {
                        completedReceipts.add(ReceiptScreen.EgiroInfo)
                    }
                if (!signErrors.isNullOrEmpty()) completedReceipts.add(ReceiptScreen.FailedReceipt)
                if (!signedAssignmentList?.assignments.isNullOrEmpty()) completedReceipts.add(ReceiptScreen.SuccessfulReceipt)
            }
            // With no errors and no assignments the list is empty, the step is null and the
            // screen dismisses.
            currentStep = completedReceipts.getOrNull(0)
            emitStepEffect()
        }
    }
}
