/*
 * Runs a product-question form as a single ScreenState held in LiveData. Events posted to
 * screenEvents reach handleEvent, and each branch replaces the state with a modified copy.
 * viewState re-maps every new state through ViewStateMapper. One-shot effects (idle, saving,
 * saved, error) go through a PublishSubject, exposed as a buffered Flowable, so they are not
 * replayed as state. Submitting answers runs on the IO scheduler and is observed on the main
 * thread. The subscription lives in disposables, which onCleared clears together with the
 * forever-observer.
 */
package app.customerinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.common.StringProvider
import app.extensions.resolveErrorMessageWithProvider
import app.extensions2.getNonNullValue
import app.schedulers.SchedulerProvider
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import se.velvivio.R
import subscriptions.addSubscription

class ProductKdkViewModel(
    private val interactor: CustomerInfoRepository,
    private val schedulers: SchedulerProvider,
    private val stringProvider: StringProvider
) : ViewModel() {

    private val disposables: CompositeDisposable = CompositeDisposable()
    private val state = MutableLiveData<ScreenState>()
    private val viewEffectsRelay: PublishSubject<ViewEffect> = PublishSubject.create()

    val viewEffects: Flowable<ViewEffect> = viewEffectsRelay
        .toFlowable(BackpressureStrategy.BUFFER)

    /**
     * Kept as a single instance so onCleared can remove the same observer that init registered.
     */
    private val eventHandler: Observer<ScreenEvent> by lazy {
        Observer<ScreenEvent> { event -> handleEvent(event) }
    }

    val screenEvents = MutableLiveData<ScreenEvent>()

    val viewState: LiveData<ViewState> = Transformations.map(state) { ViewStateMapper.toViewState(it) }

    init {
        // Seeded before observing, so getNonNullValue in handleEvent always finds a state.
        state.value = ScreenState()
        screenEvents.observeForever(eventHandler)
    }

    override fun onCleared() {
        screenEvents.removeObserver(eventHandler)
        disposables.clear()
        super.onCleared()
    }

    private fun handleEvent(event: ScreenEvent?) {
        when (event) {
            is ScreenEvent.ViewAttached -> {
                // An attach without a product group leaves the state untouched and only emits
                // Idle.
                event.data?.let { productGroup ->
                    state.value = state.getNonNullValue().copy(
                        loading = false,
                        data = productGroup,
                        formValid = ViewStateMapper.isComplete(productGroup)
                    )
                } ?: run {
                    viewEffectsRelay.onNext(ViewEffect.Idle)
                }
            }
            ScreenEvent.Dismissed -> {
                // Nothing is submitted when no group has been loaded.
                state.getNonNullValue().data?.let {
                    disposables.addSubscription(
                        interactor.submitAnswers(it)
                            .subscribeOn(schedulers.ioScheduler())
                            .observeOn(schedulers.mainThreadScheduler())
                            .doOnSubscribe { showSaving() }
                            .subscribe({ showSaved() }, ::showError)
                    )
                }
            }
            is ScreenEvent.ConditionsAcceptedSelected -> {
                state.value = state.getNonNullValue().copy(acceptedConditions = event.acceptedConditions)
            }
            is ScreenEvent.OptionSelected -> {
                val currentProductGroup = state.getNonNullValue().data
                // Null when no group is loaded or no question has that id; the steps below then do
                // nothing.
                val currentQuestion = currentProductGroup?.questions?.firstOrNull { it.id == event.questionId }
                // Single-choice questions allow only one selected option
                if (currentQuestion is ProductQuestion.Single) {
                    // Options are mutated in place, so the group referenced by the current state
                    // changes too. For a Single question, tapping its selected option clears it
                    // and then toggles it back on, so it stays selected.
                    currentQuestion.options.forEach { it.selected = false }
                }

                currentQuestion?.options?.firstOrNull { it.id == event.optionId }?.let {
                    // For Multi questions this flips one option, so a second tap deselects it.
                    it.selected = !it.selected
                }

                // formValid is recomputed after every tap, so it can turn false again when a Multi
                // question loses its last selection.
                state.value = state.getNonNullValue().copy(
                    data = currentProductGroup ,
                    formValid = state.getNonNullValue().data?.let { ViewStateMapper.isComplete(it) } ?: false
                )
            }
            else -> throw IllegalArgumentException()
        }
    }

    private fun showSaving() {
        viewEffectsRelay.onNext(ViewEffect.ShowLoading(stringProvider.getString(R.string.saving)))
    }

    private fun showSaved() {
        viewEffectsRelay.onNext(ViewEffect.HideLoading(stringProvider.getString(R.string.saved)))
    }

    private fun showError(e: Throwable) {
        viewEffectsRelay.onNext(ViewEffect.ShowError(e.resolveErrorMessageWithProvider(stringProvider)))
        // HideLoading without a message follows the error, so a saving indicator started in
        // doOnSubscribe is closed on failure.
        viewEffectsRelay.onNext(ViewEffect.HideLoading())
    }
}
