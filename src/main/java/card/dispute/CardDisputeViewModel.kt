/*
 * Holds one card dispute in LiveData and turns user actions into navigation routes for the screens
 * to observe. Each select or update method copies the stored dispute with one field replaced,
 * writes it back, then asks CardDisputeRouter for the next route and emits it. navigateBack first
 * clears the field of the step being left, then emits the previous route. Because the router reads
 * the stored state, the write must come before the route request. Routes go out through a
 * PublishSubject, so a route emitted while nothing subscribes to routes is not delivered.
 */
package card.dispute

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.nordetia.form.CardDisputeResult
import app.extensions2.getNonNullValue
import cardlost.CardLostFormData
import cardlost.DisputeReason
import cardlost.UnauthorizedPurchaseFormData
import dispute.DisputeReason as CardNordeTia
import dispute2.CardDisputeTransaction
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import se.velvivio.ui.card.dispute.Route

/**
 * cardId seeds the initial dispute and is carried into every route that needs it.
 */
internal class CardDisputeViewModel(private val cardId: Int) : ViewModel() {

    /**
     * Built on first access with an empty dispute for cardId; after that, each change replaces the
     * whole CardDisputeState instead of changing it in place.
     */
    private val state = lazy {
        val liveData = MutableLiveData<CardDisputeState>()
        val initialState = CardDisputeState(
            CardTransactionDispute(
                cardId = cardId,
                transactions = emptyList(),
                reason = null,
                event = null,
                cardLostFormData = null,
                unauthorizedPurchaseFormData = null,
                cardNordeTiaFormData = null
            )
        )
        // Assigning value calls LiveData.setValue, which must run on the main thread, as must
        // every later write in this class.
        liveData.value = initialState
        liveData
    }

    private val routeSubject = PublishSubject.create<Route>()

    /**
     * BUFFER keeps every route for a slow subscriber instead of dropping any.
     */
    val routes: Flowable<Route> = routeSubject.toFlowable(BackpressureStrategy.BUFFER)

    /**
     * Returns the MutableLiveData itself, so callers can both read and replace its value.
     */
    private fun currentState() = state.value

    private fun navigate(targetRoute: Route.Target?) {
        routeSubject.onNext(CardDisputeRouter.nextRoute(currentState().getNonNullValue(), targetRoute))
    }

    /**
     * A null target makes the router return the transactions step, so this starts the flow.
     */
    fun continueToNext() {
        navigate(null)
    }

    // Clears the data entered in the step being left before routing back.
    fun navigateBack(targetRoute: Route.Target?) {
        // Each branch clears only the field owned by the step being left; leaving REASON sets
        // reason to null but keeps transactions, so the transactions screen reopens with the
        // earlier selection. SIGN_CARD_DISPUTE and other targets clear nothing.
        when (targetRoute) {
            Route.Target.TRANSACTIONS -> {
                val update = currentState().getNonNullValue().cardDispute.copy(transactions = emptyList())
                currentState().value = currentState().getNonNullValue().copy(cardDispute = update)
            }

            Route.Target.REASON -> {
                val update = currentState().getNonNullValue().cardDispute.copy(reason = null)
                currentState().value = currentState().getNonNullValue().copy(cardDispute = update)
            }

            Route.Target.UNAUTHORIZED_PURCHASE -> {
                val update = currentState().getNonNullValue().cardDispute.copy(unauthorizedPurchaseFormData = null)
                currentState().value = currentState().getNonNullValue().copy(cardDispute = update)
            }

            Route.Target.CARD_DISPUTE_EVENT -> {
                val update = currentState().getNonNullValue().cardDispute.copy(event = null)
                currentState().value = currentState().getNonNullValue().copy(cardDispute = update)
            }

            Route.Target.CARD_DISPUTE_EVENT_FORM -> {
                val update = currentState().getNonNullValue().cardDispute.copy(cardNordeTiaFormData = null)
                currentState().value = currentState().getNonNullValue().copy(cardDispute = update)
            }

            Route.Target.CARD_LOST -> {
                val update = currentState().getNonNullValue().cardDispute.copy(cardLostFormData = null)
                currentState().value = currentState().getNonNullValue().copy(cardDispute = update)
            }

            else -> {
            }
        }

        // State is read again after the clear, so the route is built from the updated dispute;
        // leaving CARD_DISPUTE_EVENT, for example, nulls event and then yields the reason route.
        routeSubject.onNext(CardDisputeRouter.previousRoute(currentState().getNonNullValue(), targetRoute))
    }

    fun selectTransactions(transactions: List<CardDisputeTransaction>) {
        val update = currentState().getNonNullValue().cardDispute.copy(transactions = transactions)
        currentState().value = currentState().getNonNullValue().copy(cardDispute = update)
        // Storing first lets the router see the new transactions; with TRANSACTIONS it returns the
        // reason route.
        navigate(Route.Target.TRANSACTIONS)
    }

    fun selectReason(reason: DisputeReason) {
        val update = currentState().getNonNullValue().cardDispute.copy(reason = reason)
        currentState().value = currentState().getNonNullValue().copy(cardDispute = update)
        // The router branches on this just-stored reason to pick the next form.
        navigate(Route.Target.REASON)
    }

    fun selectEvent(event: CardNordeTia) {
        val update = currentState().getNonNullValue().cardDispute.copy(event = event)
        currentState().value = currentState().getNonNullValue().copy(cardDispute = update)
        // The router needs the event set here to build the event form route.
        navigate(Route.Target.CARD_DISPUTE_EVENT)
    }

    fun updateUnauthorizedPurchaseForm(form: UnauthorizedPurchaseFormData) {
        val update = currentState().getNonNullValue().cardDispute.copy(unauthorizedPurchaseFormData = form)
        currentState().value = currentState().getNonNullValue().copy(cardDispute = update)
        navigate(Route.Target.UNAUTHORIZED_PURCHASE)
    }

    fun updateCardLostForm(form: CardLostFormData) {
        val update = currentState().getNonNullValue().cardDispute.copy(cardLostFormData = form)
        currentState().value = currentState().getNonNullValue().copy(cardDispute = update)
        navigate(Route.Target.CARD_LOST)
    }

    fun updateEventForm(form: CardDisputeResult) {
        val update = currentState().getNonNullValue().cardDispute.copy(cardNordeTiaFormData = form)
        currentState().value = currentState().getNonNullValue().copy(cardDispute = update)
        navigate(Route.Target.CARD_DISPUTE_EVENT_FORM)
    }

    /**
     * Stores nothing; the router answers with the confirm route.
     */
    fun signCardDispute() {
        navigate(Route.Target.SIGN_CARD_DISPUTE)
    }
}
