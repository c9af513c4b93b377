package app.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

abstract class BaseViewModel<S : Any, V : Any, E : Any> : ViewModel() {

    protected val disposables = io.reactivex.disposables.CompositeDisposable()

    protected val _state = MutableLiveData<S>()
    protected val _viewEffects: io.reactivex.subjects.PublishSubject<E> = io.reactivex.subjects.PublishSubject.create()

    abstract val initialState: S

    /**
     * Recomputes transformViewState for each _state value, only while viewState has an active
     * observer.
     */
    val viewState: LiveData<V> = Transformations.map(_state) { transformViewState(it) }

    val viewEffects: io.reactivex.Flowable<E> = _viewEffects.toFlowable(io.reactivex.BackpressureStrategy.BUFFER)

    init {
        // Seeds _state so observers first receive initialState.
        _state.setValue(initialState)
    }

    abstract fun transformViewState(state: S): V

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
