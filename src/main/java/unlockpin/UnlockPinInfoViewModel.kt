/*
 * Loads the card list and turns the card with the requested id into rows for the info screen.
 * loadCard fetches on the io scheduler and emits ShowLoading as it subscribes. On the main
 * scheduler it then emits HideLoading, followed by either CardRetrieved or ShowError. All effects
 * go through one PublishSubject exposed as a Flowable, so a subscriber receives only effects
 * emitted after it attaches.
 */
package unlockpin

import androidx.lifecycle.ViewModel
import app.card.toCardType
import app.common.StringProvider
import app.extensions.resolveErrorMessageWithProvider
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.schedulers.SchedulerProvider
import se.velvivio.R
import se.velvivio.api.domain.Card
import se.velvivio.api.domain.status
import app.service.BankRepository
import subscriptions.addSubscription

class UnlockPinInfoViewModel(
    private val serviceFacade: BankRepository,
    private val schedulers: SchedulerProvider,
    private val stringProvider: StringProvider
) : ViewModel() {

    private val viewEffects = PublishSubject.create<InfoViewEffect>()
    /**
     * BUFFER holds every effect for a slow subscriber rather than dropping any.
     */
    private val viewEffectsFlow = viewEffects.toFlowable(BackpressureStrategy.BUFFER)
    private val disposables = CompositeDisposable()


    fun getViewEffects() = viewEffectsFlow

    /**
     * The result is always five rows in this order: the card, steps 1 to 3, then the start button.
     */
    private fun buildInfoItems(card: Card): List<InfoItem> {
        val items = mutableListOf<InfoItem>()
        items.add(InfoItem.Card(card.maskedCardNumber, card.status, card.toCardType()))
        items.add(InfoItem.Description("1", R.string.unlock_pin_info_first_step))
        items.add(InfoItem.Description("2", R.string.unlock_pin_info_second_step))
        items.add(InfoItem.Description("3", R.string.unlock_pin_info_third_step))
        items.add(InfoItem.Button(R.string.start))

        return items
    }

    private fun showLoading() {
        viewEffects.onNext(InfoViewEffect.ShowLoading(R.string.loading))
    }

    private fun handleCardsLoaded(cardId: Int, cards: List<Card>) {
        viewEffects.onNext(InfoViewEffect.HideLoading)
        // If no card has the id, loading is hidden and nothing else is emitted, so the list stays
        // empty.
        val card = cards.firstOrNull { it.id == cardId }
        card?.let {
            viewEffects.onNext(InfoViewEffect.CardRetrieved(buildInfoItems(it)))
        }
    }

    private fun handleCardsError(e: Throwable) {
        viewEffects.onNext(InfoViewEffect.HideLoading)
        val s = e.resolveErrorMessageWithProvider(stringProvider)
        viewEffects.onNext(InfoViewEffect.ShowError(s))
    }

    /**
     * Each call adds another subscription, and onCleared disposes all of them.
     */
    fun loadCard(cardId: Int) {
        val subscription = serviceFacade.cardsStore.getCards()
            .subscribeOn(schedulers.ioScheduler())
            .observeOn(schedulers.mainThreadScheduler())
            .doOnSubscribe { showLoading() }
            .subscribe({ handleCardsLoaded(cardId, it) }, { handleCardsError(it) })
        disposables.addSubscription(subscription)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
