/*
 * Loads dispute options for a dialog and exposes them in two ways: as LiveData view state, and as
 * a stream of one-off error effects. loadOptions subscribes to the interactor and marks the state
 * as loading. On success or error it replaces the state through copy. viewState maps every state
 * change into a ViewState that carries the dialog title.
 */
package app.dialoglist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.Transformations
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.schedulers.SchedulerProvider
import subscriptions.addSubscription

internal class DialogListViewModel(
    private val dialogTitle: String,
    private val interactor: OptionsInteractor,
    private val schedulers: SchedulerProvider
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Starts as loading, so the first view state is Loading before any load.
     */
    private val stateSource by lazy {
        MutableLiveData<DialogListState>().apply { value = DialogListState(isLoading = true) }
    }
    private val viewEffectsSubject = PublishSubject.create<ViewEffects>()
    /**
     * A PublishSubject drops effects sent while nothing subscribes; BUFFER only helps slow
     * subscribers.
     */
    private val viewEffectsFlow = viewEffectsSubject.toFlowable(BackpressureStrategy.BUFFER)

    private val mutableState: MutableLiveData<DialogListState>
        get() = stateSource

    fun getViewEffects(): Flowable<ViewEffects> = viewEffectsFlow

    val viewState: LiveData<ViewState> = Transformations.map(mutableState) { it.toViewState(dialogTitle) }

    fun loadOptions() {
        disposables.addSubscription(
            interactor.getOptions()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .doOnSubscribe { setLoading(true) }
                .subscribe(
                    this@DialogListViewModel::onOptionsLoaded,
                    ::onOptionsError
                )
        )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    private fun setLoading(isLoading: Boolean) {
        mutableState.value = mutableState.value?.copy(isLoading = isLoading)
    }

    private fun onOptionsLoaded(items: List<DisputeOption>) {
        mutableState.value = mutableState.value?.copy(isLoading = false, items = items)
    }

    private fun onOptionsError(throwable: Throwable) {
        viewEffectsSubject.onNext(ViewEffects.HandleError(throwable))
        // Items from a previous load are kept.
        mutableState.value = mutableState.value?.copy(isLoading = false)
    }
}
