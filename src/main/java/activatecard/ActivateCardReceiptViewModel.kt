/*
 * Loads one card for the activation receipt screen and hands it to the view as a one-off
 * CardReceiptLoaded effect. Effects go through a PublishSubject, so only views subscribed when the
 * card arrives receive it. Subscriptions are collected in disposables and cleared in onCleared.
 */
package activatecard

import androidx.lifecycle.ViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.flow.ErrorReporter
import app.schedulers.SchedulerProvider
import app.service.ServiceFacade
import subscriptions.addSubscription

class ActivateCardReceiptViewModel(
    private val serviceFacade: ServiceFacade,
    private val schedulers: SchedulerProvider,
    private val errorReporter: ErrorReporter
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val viewEffectsSubject = PublishSubject.create<ActivateCardReceiptViewEffects>()
    /**
     * The BUFFER strategy keeps effects the subscriber has not yet requested instead of dropping
     * them.
     */
    val viewEffects: Flowable<ActivateCardReceiptViewEffects> = viewEffectsSubject.toFlowable(BackpressureStrategy.BUFFER)

    override fun onCleared() {
        super.onCleared()

        disposables.clear()
    }

    fun loadCard(cardId: Int) {
        val disposable = serviceFacade
            .cardsStore
            .getCards()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ cards ->
                val card = cards.first { it.id == cardId }
                viewEffectsSubject.onNext(ActivateCardReceiptViewEffects.CardReceiptLoaded(card))
            }, {
                // Load failures go only to errorReporter, and the view gets no effect for them.
                errorReporter.report(it)
            })

        disposables.addSubscription(disposable)
    }
}
