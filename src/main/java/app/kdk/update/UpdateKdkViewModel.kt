/*
 * Turns each NavigationEvent posted to actions into a change of the PageState held in LiveData,
 * which viewState maps to ViewState. Initial loads product groups on the io scheduler and builds
 * the page list from them. Back moves to the next page, or emits a one-off Navigate effect when
 * there is no next page. The loading flag is set on subscribe and cleared on both success and
 * error.
 */
package app.kdk.update

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import app.customerinfo.CustomerInfoRepository
import app.customerinfo.ProductGroup

import app.extensions2.getNonNullValue

import app.schedulers.SchedulerProvider

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import se.velvivio.ui.customerinfo.ProductGroupType

import subscriptions.addSubscription

class UpdateKdkViewModel(private val interactor: CustomerInfoRepository,
                         private val schedulers: SchedulerProvider) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val state = MutableLiveData<PageState>()
    private val effects = PublishSubject.create<ViewEffect>()
    val viewEffects: Flowable<ViewEffect> = effects.toFlowable(BackpressureStrategy.BUFFER)

    private val actionConsumer: Observer<NavigationEvent> by lazy {
        Observer<NavigationEvent> { action -> handleAction(action) }
    }
    val actions = MutableLiveData<NavigationEvent>()

    init {
        state.value = PageState()
        // observeForever has no lifecycle owner, so this observer stays registered until onCleared
        // removes it.
        actions.observeForever(actionConsumer)
    }

    val viewState: LiveData<ViewState> = Transformations.map(state) { it.map() }

    private fun handleAction(action: NavigationEvent) {
        when (action) {
            is NavigationEvent.Initial -> {
                disposables.addSubscription(interactor.getItems()
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
                    .doOnSubscribe { showLoading(it) }
                    .subscribe(::onProductsLoaded, ::onProductsError))
            }
            NavigationEvent.Back -> {
                // With pages [Kdk, Payments], index 0 moves to index 1. From index 1 the next
                // index is 2, which is out of range, so Navigate is emitted instead.
                val newPageIndex = state.getNonNullValue().currentPageIndex + 1
                if (newPageIndex < state.getNonNullValue().pages.size) {
                    state.value = state.getNonNullValue().copy(
                        currentPageIndex = newPageIndex
                    )
                } else {
                    effects.onNext(ViewEffect.Navigate)
                }
            }
            else -> throw IllegalArgumentException()
        }
    }

    private fun showLoading(it: Disposable) {
        state.value = state.value?.copy(loading = true)
    }

    private fun onProductsLoaded(products: List<ProductGroup>) {
        // Kdk is always the first page, so the page list is never empty once loading has finished.
        val pages = mutableListOf<ProductType>(ProductType.Kdk)
        if (products.any { it.type == ProductGroupType.Payment }) pages += ProductType.Payments
        if (products.any { it.type == ProductGroupType.Saving }) pages += ProductType.Savings
        state.value = state.getNonNullValue().copy(
            loading = false,
            pages = pages,
            datas = products
        )
    }

    private fun onProductsError(error: Throwable) {
        // On failure only the Kdk page is shown, and datas keeps its previous value.
        state.value = state.getNonNullValue().copy(
            loading = false,
            pages = mutableListOf(ProductType.Kdk)
        )
    }

    override fun onCleared() {
        actions.removeObserver(actionConsumer)
        // Disposing pending loads stops their callbacks from writing state after the ViewModel is
        // cleared.
        disposables.clear()
        super.onCleared()
    }

}
