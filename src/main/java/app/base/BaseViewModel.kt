/*
 * Holds a domain state S in LiveData, maps it to a view state V for observers, and exposes one-off
 * effects E as a Flowable. Subclasses push to stateSubject and effectsSubject, and
 * BaseStateFragment consumes both streams.
 */
package app.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

abstract class BaseViewModel<S : Any, V : Any, E : Any> : ViewModel() {

    protected val disposables = io.reactivex.disposables.CompositeDisposable()

    protected val stateSubject = MutableLiveData<S>()
    protected val effectsSubject: io.reactivex.subjects.PublishSubject<E> = io.reactivex.subjects.PublishSubject.create()

    /**
     * Called from the base init block, before subclass properties are initialized, so
     * implementations must not read them.
     */
    abstract fun getInitialState(): S

    /**
     * Recomputes transformViewState for each stateSubject value, only while viewState has an active
     * observer.
     */
    val viewState: LiveData<V> = Transformations.map(stateSubject) { transformViewState(it) }

    /**
     * PublishSubject drops effects emitted while nothing is subscribed, for example between a
     * fragment's onStop and onStart. BUFFER only queues for a slow subscriber.
     */
    val viewEffects: io.reactivex.Flowable<E> = effectsSubject.toFlowable(io.reactivex.BackpressureStrategy.BUFFER)

    init {
        // Seeds stateSubject so observers first receive initialState.
        stateSubject.setValue(getInitialState())
    }

    abstract fun transformViewState(state: S): V

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
