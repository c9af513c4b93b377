/*
 * Drives the card reissue screen: it loads one card by id, records the reason the user picks and
 * submits the reissue request. Screen content comes from a single ReissueCardState held in
 * LiveData, which is mapped into a list of rows whenever it changes. One-off events such as
 * loading, errors and completion travel through a separate effect stream. loadCard must store a
 * card before reissueCard does anything, and the button row is enabled only once a reason is
 * chosen.
 */
package app.card

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.analytics.OrderCardCompleteEvent
import app.common.StringProvider
import app.extensions.resolveErrorMessageWithProvider
import app.navigation.AnalyticsTracker
import app.schedulers.SchedulerProvider
import app.service.ServiceFacade
import se.velvivio.R
import se.velvivio.api.domain.status
import se.velvivio.ui.card.CardReason
import subscriptions.addSubscription

class CardReissueViewModel(
    private val serviceFacade: ServiceFacade,
    private val schedulers: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val analyticsHandler: AnalyticsTracker
) : ViewModel() {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private val state: MutableLiveData<ReissueCardState> = MutableLiveData()

    /**
     * Rebuilt on each state change, but only while some observer is active on viewState.
     */
    val viewState: LiveData<CardReissueViewState> = Transformations.map(state) { state ->
        buildViewState(state)
    }

    private val viewEffectsSubject = io.reactivex.subjects.PublishSubject.create<ReissueCardEvent>()
    /**
     * PublishSubject does not replay, so effects emitted before the view subscribes are lost;
     * BUFFER queues effects for a slow subscriber instead of dropping them.
     */
    val viewEffects = viewEffectsSubject.toFlowable(io.reactivex.BackpressureStrategy.BUFFER)

    init {
        state.value = ReissueCardState()
    }

    /**
     * Only the CardReason.Reason selection changes state, and other types are ignored. A result
     * that is not an Int becomes a null reason, which disables the button row; a result of 2
     * selects the worn-out reason and enables it.
     */
    fun onResult(type: CardReason?, result: Any) {
        when (type) {
            CardReason.Reason -> {
                val result = result as? Int
                state.value = state.value?.copy(reason = result)
            }
            else -> {

            }
        }
    }

    private fun hasSelectedReason(): Boolean {
        return state.value?.reason != null
    }

    fun reissueCard() {
        // Does nothing until loadCard has stored a card.
        state.value?.card?.let {
            val disposable = serviceFacade.reissueCard(it.id)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .doOnSubscribe { viewEffectsSubject.onNext(ReissueCardEvent.ShowReissueLoading(R.string.card_reissuing)) }
                    .subscribe(
                            {
                                analyticsHandler.trackEvent(OrderCardCompleteEvent)
                                // Reason 1 maps to the changed-name text and 2 to the worn-out
                                // text; any other value passes 0 to ReissueCardDone.
                                val status = when (state.value?.reason) {
                                    1 -> R.string.reissue_card_changed_name
                                    2 -> R.string.reissue_card_worn_out
                                    else -> 0
                                }
                                viewEffectsSubject.onNext(ReissueCardEvent.ReissueCardDone(status))
                            },
                            { e ->
                                viewEffectsSubject.onNext(ReissueCardEvent.ReissueIdle)
                                viewEffectsSubject.onNext(ReissueCardEvent.ShowReissueError(e.resolveErrorMessageWithProvider(stringProvider)))
                            }
                    )
            disposables addSubscription disposable
        }
    }

    fun loadCard(cardId: Int) {
        val disposable = serviceFacade.cardsStore.getCards()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .doOnSubscribe { viewEffectsSubject.onNext(ReissueCardEvent.ShowReissueLoading(R.string.loading)) }
            .subscribe(
                { cards ->
                    viewEffectsSubject.onNext(ReissueCardEvent.ReissueIdle)
                    // If no card has this id, the stored card becomes null and buildViewState then
                    // yields an empty row list.
                    val card = cards.find { it.id == cardId }
                    state.value = state.value?.copy(card = card)
                },
                { e ->
                    viewEffectsSubject.onNext(ReissueCardEvent.ReissueIdle)
                    viewEffectsSubject.onNext(ReissueCardEvent.ShowReissueError(e.resolveErrorMessageWithProvider(stringProvider)))
                }
            )
        disposables addSubscription disposable
    }

    private fun buildViewState(state: ReissueCardState): CardReissueViewState {
        val items = mutableListOf<CardListRow>()
        // Without a card no rows are produced at all, not even the button.
        state.card?.let { card ->
            items += CardListRow.CardRow(card.maskedCardNumber, card.status, card.toCardType())
            items += CardListRow.DescriptionRow(R.drawable.ic_information, R.string.reissue_card_description)

            // The reason is read from the current LiveData value: reason 1 shows the changed-name
            // label, and no reason shows no label.
            val currReasonTextResId = when (this.state.value?.reason) {
                1 -> R.string.reissue_card_changed_name
                2 -> R.string.reissue_card_worn_out
                else -> null
            }
            // linkedMapOf keeps insertion order, so the options list changed name first, then worn
            // out; each label maps to the code stored as reason.
            val reasons = linkedMapOf(R.string.reissue_card_changed_name to 1, R.string.reissue_card_worn_out to 2)
            items += CardListRow.SelectionRow(CardReason.Reason, R.string.block_card_reason, currReasonTextResId, reasons)
            items += CardListRow.ButtonRow(R.string.card_reissue_new_card, hasSelectedReason())
        }
        return CardReissueViewState(items)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the pending card and reissue requests so their callbacks stop after the
        // ViewModel is cleared.
        disposables.clear()
    }
}
