package app.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.v_2

abstract class BaseViewModel<S : Any, V : Any, E : Any> : ViewModel() {

    protected val disposables = x7.a_2()

    protected val _state = v_2<S>()
    protected val _viewEffects: s8.b_2<E> = s8.b_2.q0()

    abstract val initialState: S

    /**
     * Recomputes transformViewState for each _state value, only while viewState has an active
     * observer.
     */
    val viewState: LiveData<V> = Transformations.map(_state) { transformViewState(it) }

    val viewEffects: t7.g_2<E> = _viewEffects.i0(t7.a_2.BUFFER)

    init {
        // Seeds _state so observers first receive initialState.
        _state.o(initialState)
    }

    abstract fun transformViewState(state: S): V

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }
}
