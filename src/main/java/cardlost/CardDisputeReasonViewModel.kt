/*
 * Runs the dispute-reason screen: it keeps one ScreenState in LiveData and exposes it through
 * CardDisputeViewMapper as a ContentState. Screen state starts as loading, with any reason passed
 * in already selected. loadOptions fills in the card data, and selectReason changes the chosen
 * reason. submit then emits a navigation action on routes. Failures and info requests are sent on
 * viewEffects. Both streams come from PublishSubjects, so events emitted before anyone subscribes
 * are not delivered.
 */
package cardlost

import app.navigation.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations.map
import androidx.lifecycle.ViewModel
import app.common.StringProvider
import app.extensions2.getNonNullValue
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.schedulers.SchedulerProvider
import se.velvivio.api.domain.CardStatus
import subscriptions.addSubscription

class CardDisputeReasonViewModel(
    private val interactor: CardSource,
    private val reason: DisputeReason?,
    private val stringProvider: StringProvider,
    private val schedulers: SchedulerProvider,
    analyticsHandler: AnalyticsTracker
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Starting with isLoading set to true means the mapper shows empty content until loadOptions
     * delivers the card.
     */
    private val stateData: MutableLiveData<ScreenState> by lazy {
        MutableLiveData<ScreenState>().apply {
            value = ScreenState(
                isLoading = true,
                selectedType = reason
            )
        }
    }

    private val routesSubject = PublishSubject.create<CardAction>()
    val routes: Flowable<CardAction> = routesSubject.toFlowable(BackpressureStrategy.BUFFER)

    private val viewEffectsSubject = PublishSubject.create<DialogEvent>()
    val viewEffects: Flowable<DialogEvent> = viewEffectsSubject.toFlowable(BackpressureStrategy.BUFFER)

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    val state: LiveData<ContentState> = map(stateData) { state ->
        CardDisputeViewMapper.toViewState(state, stringProvider)
    }

    fun submit() {
        with(stateData.getNonNullValue()) {
            // Each of these guards returns without emitting anything. Pressing submit does nothing
            // until the card is loaded and a reason is chosen.
            val cardId = data?.cardId ?: return
            selectedType ?: return
            val cardStatus = data?.cardStatus ?: return
            // Lost and unauthorized-purchase disputes need a blocked card. For example, a
            // CARD_LOST dispute on a card that is not yet blocked first routes to BlockCardAction
            // with the card id. A purchase error always moves straight on.
            when (selectedType) {
                DisputeReason.UNAUTHORIZED_PURCHASE,
                DisputeReason.CARD_LOST -> {
                    // A card that is not blocked yet has to be blocked before going on
                    if (cardStatus == CardStatus.BLOCKED) {
                        routesSubject.onNext(CardAction.NextAction(selectedType))
                    } else {
                        routesSubject.onNext(CardAction.BlockCardAction(cardId))
                    }
                }
                DisputeReason.PURCHASE_ERROR -> routesSubject.onNext(
                    CardAction.NextAction(selectedType)
                )
            }
        }
    }

    fun selectReason(id: String) {
        // An id that matches no reason code sets selectedType to null. The mapper then turns the
        // next button off.
        stateData.value = stateData.value?.copy(
            selectedType = DisputeReason.values().find { it.code == id }
        )
    }

    fun emitInfo() {
        viewEffectsSubject.onNext(
            DialogEvent.ShowReasonDialog(stateData.value?.data?.cardId ?: 0)
        )
    }

    fun loadOptions() {
        // The subscription is held in disposables, and onCleared disposes it.
        disposables.addSubscription(
            interactor.observeCard()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .doOnSubscribe {
                    stateData.value = stateData.value?.copy(isLoading = true)
                }
                .subscribe({ optionsInternal ->
                    stateData.value = stateData.value?.copy(isLoading = false, data = optionsInternal)
                }, { error ->
                    viewEffectsSubject.onNext(DialogEvent.HandleErrorEvent(error))
                    // On error, only the loading flag is cleared. Any card data loaded earlier
                    // stays on screen, while the error is passed to the view as an event.
                    stateData.value = stateData.value?.copy(isLoading = false)
                })
        )
    }
}
