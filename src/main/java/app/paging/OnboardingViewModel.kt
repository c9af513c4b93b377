/*
 * Drives onboarding state: an action set on events is handled at once by a forever observer, which
 * writes the resulting phase to phase for the UI to observe. An IdleAction must come first to seed
 * the phase, because page events that arrive earlier leave it null. A dismiss event then moves to
 * another page, skips the consent details, or finishes onboarding.
 */
package app.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.paging.OnboardingPhase.FinishPhase
import app.paging.OnboardingPhase.FirstPhase
import app.paging.OnboardingPhase.SecondPhase
import se.velvivio.ui.onboarding.OnboardingType

class OnboardingViewModel(factory: OnboardingPageSource) : ViewModel() {

    private val pageSource = factory

    /**
     * Lazy, so the same observer instance is used both to register and later to remove it.
     */
    private val eventObserverLazy: Lazy<Observer<OnboardingAction>> = lazy { Observer<OnboardingAction> { handleAction(it) } }
    private val eventObserver get() = eventObserverLazy.value

    private val eventLiveData = MutableLiveData<OnboardingAction>().apply { observeForever(eventObserver) }
    val events: MutableLiveData<OnboardingAction> get() = eventLiveData

    private val phaseMutable = MutableLiveData<OnboardingPhase>()
    val phase: LiveData<OnboardingPhase> = phaseMutable

    /**
     * observeForever is not tied to a lifecycle, so the observer has to be removed here by hand.
     */
    override fun onCleared() {
        eventLiveData.removeObserver(eventObserver)
        super.onCleared()
    }

    /**
     * A null action, for example from setting events to null, throws IllegalArgumentException.
     */
    private fun handleAction(action: OnboardingAction?) {
        when (action) {
            is OnboardingAction.IdleAction -> phaseMutable.value = FirstPhase(
                pageSource.firstPhasePages,
                pageSource.firstPhasePages.firstOrNull()
            ).let { firstPhase ->
                val secondPhase = SecondPhase(pageSource.secondPhasePages, pageSource.secondPhasePages.firstOrNull())
                // createPageSource gives no first-phase pages, so this picks the second phase,
                // with its current page set to its first page.
                when {
                    firstPhase.pages.isEmpty() -> secondPhase
                    else -> firstPhase
                }
            }
            is OnboardingAction.PageEventAction -> {
                val pageEvent = action.event
                when {
                    // If no phase is set yet, the let yields null and the phase stays null.
                    pageEvent is DismissEvent.Ignored -> phaseMutable.value = phaseMutable.value?.let { nextPage(it, pageSource, action.page) }
                    pageEvent is DismissEvent.OnDismissFlow -> {
                        // Dismissing the CONSENT flow moves on while leaving out
                        // ConsentDetailsPage; dismissing any other flow ends onboarding with
                        // FinishPhase.
                        when (pageEvent.flow) {
                            OnboardingType.CONSENT -> phaseMutable.value = phaseMutable.value?.let { nextPageExcluding(it,
                                listOf(OnboardingPage.ConsentDetailsPage),
                                pageSource,
                                action.page
                            ) }
                            else -> phaseMutable.value = FinishPhase
                        }
                    }
                }
            }
            else -> throw IllegalArgumentException()
        }
    }
}
