/*
 * Holds the dispute screen's state: the loaded card, a loading flag and the selected
 * DisputeReason. It maps that state into a DisputeViewState for rendering. Errors and dialog
 * requests go out as one-off effects, and moving to the next step goes out as a route. Both are
 * PublishSubjects, so only subscribers that are already present receive them.
 */
package dispute

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.common.StringProvider
import app.extensions2.getNonNullValue
import app.schedulers.SchedulerProvider
import app.service.Option
import app.service.getOrNull
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import se.velvivio.api.domain.Card
import subscriptions.addSubscription

class PurchaseErrorViewModel(
        private val interactor: CardInteractor,
        private val initialEvent: DisputeReason?,
        private val stringProvider: StringProvider,
        private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Starts loading with no card, using the event passed in from the fragment's arguments.
     */
    private val state by lazy { MutableLiveData<DisputeState>().apply { value = DisputeState(loading = true, card = null, event = initialEvent) } }

    private val routesSubject = PublishSubject.create<NordeTia>()

    private val viewEffectsSubject = PublishSubject.create<DisputeSideEffect>()

    /**
     * Recomputed through buildViewState on every state change.
     */
    val viewState: LiveData<DisputeViewState> = Transformations.map(state) { buildViewState(it, stringProvider) }

    val viewEffects: Flowable<DisputeSideEffect> = viewEffectsSubject.toFlowable(BackpressureStrategy.BUFFER)

    val routes: Flowable<NordeTia> = routesSubject.toFlowable(BackpressureStrategy.BUFFER)

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun selectEvent(eventId: String) {
        DisputeReason.values().find { it.code == eventId }?.let {
            // A code that matches no reason leaves the state unchanged.
            state.value = state.getNonNullValue().copy(event = it)
        }
    }

    fun openNextStep() {
        // Does nothing until an event is selected.
        val selectedEvent = state.getNonNullValue().event ?: return
        routesSubject.onNext(NordeTia.Next(selectedEvent))
    }

    fun requestCardDetails() {
        // Does nothing until a card has loaded.
        val cardId = state.getNonNullValue().card?.id ?: return
        viewEffectsSubject.onNext(DisputeSideEffect.ShowReasonsDialog(cardId))
    }

    fun loadCard() {
        state.value = state.value?.copy(loading = true)
        disposables.addSubscription(interactor.getCard()
                .observeOn(schedulerProvider.main())
                .subscribe({
                    onCardLoaded(it)
                }, { error ->
                    onCardError(error)
                }))
    }

    private fun onCardLoaded(card: Option<Card>) {
        // An empty Option leaves the card null.
        state.value = state.value?.copy(loading = false, card = card.getOrNull())
    }

    private fun onCardError(error: Throwable) {
        // Loading is cleared before the error is emitted to the screen.
        state.value = state.value?.copy(loading = false)
        viewEffectsSubject.onNext(DisputeSideEffect.HandleError(error))
    }
}
