/*
 * Binds a fragment to a BaseViewModel while it is started. onStart subscribes to view states and
 * effects, and onStop drops the effect subscription and dismisses loading dialogs. Each state is
 * cached in viewState before renderViewState runs. Effects are handed to handleViewEffect on the
 * main thread. Subclasses supply the view model and both handlers.
 */
package app.base

import androidx.lifecycle.Observer
import app.common.LoadingDialogs
import app.flow.Logger
import se.velvivio.BaseFragment

abstract class BaseStateFragment<T : BaseViewModel<S, V, E>, S : Any, V : Any, E : Any> :
    BaseFragment() {

    abstract fun handleViewEffect(effect: E)

    abstract fun renderViewState(viewState: V)

    protected abstract val viewModel: T

    protected var viewState: V? = null
    protected val disposables = io.reactivex.disposables.CompositeDisposable()

    private fun dispatchViewState(viewState: V) {
        this.viewState = viewState
        renderViewState(viewState)
    }

    private fun dispatchViewEffect(effect: E) {
        handleViewEffect(effect)
    }

    private fun logViewEffectError(e: Throwable) {
        Logger.error(BaseStateFragment::class.java.simpleName, "BaseStateFragment, viewModel.viewEffects - unexpected error", e)
    }

    override fun onAuthorize() {
        checkSession()
    }

    protected fun bindViewModel() {
        // Clearing first means repeated calls leave exactly one state observer and one effects
        // subscription instead of stacking duplicates.
        disposables.clear()
        viewModel.viewState.removeObservers(this)

        viewModel.viewState.observe(this, Observer {
            dispatchViewState(it)
        })

        // Errors are only logged. After an error the stream has terminated, so no further effects
        // arrive until bindViewModel runs again.
        disposables.add(viewModel.viewEffects.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ dispatchViewEffect(it) },
                { logViewEffectError(it) }))
    }

    override fun onStart() {
        super.onStart()
        bindViewModel()
    }

    override fun onStop() {
        super.onStop()
        // The state observer stays registered, but LiveData delivers nothing to it while the
        // fragment is stopped.
        disposables.clear()
        LoadingDialogs.dismissAll()
    }
}
