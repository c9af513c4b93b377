/*
 * Holds the sign screen's state as one CardDisputeSignContent, seeded with the dispute and a
 * loading flag, and exposes it mapped to DisputeViewState. Card loading, term acceptance and
 * signing each replace that content with a copy. One-off events go out through two PublishSubjects
 * turned into buffered Flowables: view effects for errors and the sign dialog, and routes for
 * leaving the flow.
 */
package card.dispute2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.analytics.RefundSignEvent
import card.dispute.CardTransactionDispute
import app.common.StringProvider
import app.extensions2.getNonNullValue
import app.navigation.AnalyticsTracker
import card.dispute2.ViewEffect.ShowError
import card.dispute2.ViewEffect.ShowSignDialog
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import app.schedulers.SchedulerProvider
import subscriptions.addSubscription

class CardDisputeSignViewModel(
    private val cardTransactionDispute: CardTransactionDispute,
    private val interactor: CardDisputeInteractor,
    private val stringProvider: StringProvider,
    private val schedulers: SchedulerProvider,
    private val analyticsHandler: AnalyticsTracker
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val stateLiveData: MutableLiveData<CardDisputeSignContent> by lazy {
        MutableLiveData<CardDisputeSignContent>().apply {
            value = CardDisputeSignContent(isLoading = true, dispute = cardTransactionDispute)
        }
    }

    private val routesSubject = PublishSubject.create<SideEffect>()
    val routes = routesSubject.toFlowable(BackpressureStrategy.BUFFER)

    private val viewEffectsSubject = PublishSubject.create<ViewEffect>()
    val viewEffects = viewEffectsSubject.toFlowable(BackpressureStrategy.BUFFER)

    /**
     * Recomputed from stateLiveData on each change while observed; every writer updates
     * stateLiveData, never this.
     */
    val state: LiveData<DisputeViewState> = Transformations.map(stateLiveData) { it.toViewState(stringProvider) }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun setAcceptance(type: SignAgreementType, accepted: Boolean) {
        when (type) {
            // Each update copies the current content; with no current value the copy is null and
            // the state becomes null. Other agreement types are ignored.
            SignAgreementType.AcceptTerms -> stateLiveData.value = stateLiveData.value?.copy(termsAccepted = accepted)
            SignAgreementType.AcceptAwareOf -> stateLiveData.value = stateLiveData.value?.copy(awareOfAccepted = accepted)
            else -> Unit
        }
    }

    fun showSignDialog() {
        viewEffectsSubject.onNext(ShowSignDialog(stateLiveData.getNonNullValue().toCreateCardDisputeRequest(stringProvider)))
    }

    fun onSignComplete() {
        // The sign event is tracked only when the dispute has a reason, using its title string;
        // the Idle route is sent either way.
        stateLiveData.getNonNullValue().dispute.reason?.run {
            analyticsHandler.track(RefundSignEvent(stringProvider.getString(titleRes)))
        }

        routesSubject.onNext(SideEffect.Idle)
    }

    fun loadCustomerCard() {
        disposables.addSubscription(
            interactor
                .cardDisputeFor(cardTransactionDispute.cardId)
                .observeOn(schedulers.mainThread())
                .doOnSubscribe { showLoading(it) }
                .subscribe(::onCardLoaded, ::onCardLoadError)
        )
    }

    private fun showLoading(disposable: Disposable) {
        stateLiveData.value = stateLiveData.value?.copy(isLoading = true)
    }

    private fun onCardLoaded(customerCardData: CustomerCardData) {
        stateLiveData.value = stateLiveData.value?.copy(customerCardData = customerCardData, isLoading = false)
    }

    private fun onCardLoadError(error: Throwable) {
        // On failure the error is shown once and loading ends; any previously loaded card data is
        // kept.
        viewEffectsSubject.onNext(ShowError(error))
        stateLiveData.value = stateLiveData.value?.copy(isLoading = false)
    }
}
