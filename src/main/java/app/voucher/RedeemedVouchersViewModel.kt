/*
 * Loads redeemed vouchers for a logged-in user and exposes them as LiveData view state, plus a
 * stream of one-off error effects. A load runs the source on the io scheduler and delivers on the
 * ui scheduler. Each callback stores a copy of the single VouchersState, and viewState maps every
 * change through ViewStateMapper. State starts as loading with no vouchers, so the view shows
 * Empty until a load finishes.
 */
package app.voucher

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.common.StringProvider
import app.loyalty.RedeemedVoucherSource
import app.schedulers.SchedulerProvider
import se.velvivio.api.domain.loyalty.LoyaltyVoucher
import subscriptions.addSubscription
import voucher.RedeemedVouchersEffect as ViewEffects

internal class RedeemedVouchersViewModel(
    private val redeemedVouchersInteractor: RedeemedVoucherSource,
    private val stringProvider: StringProvider,
    private val schedulers: SchedulerProvider,
    private val isLoggedIn: () -> Boolean
) : ViewModel() {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private val stateProvider = lazy {
        MutableLiveData<VouchersState>().apply {
            value =
                VouchersState(
                    isLoading = true,
                    vouchers = emptyList()
                )
        }
    }
    /**
     * A PublishSubject keeps no history, so an error sent before anything subscribes to
     * viewEffects is lost; LATEST keeps only the newest effect for a slow consumer.
     */
    private val viewEffectsRelay = io.reactivex.subjects.PublishSubject.create<ViewEffects>()

    private val state: MutableLiveData<VouchersState> by stateProvider

    val viewState: LiveData<RedeemedViewState> = Transformations.map(state, ::mapToViewState)
    val viewEffects: io.reactivex.Flowable<ViewEffects> = viewEffectsRelay.toFlowable(io.reactivex.BackpressureStrategy.LATEST)

    private fun showLoading(disposable: io.reactivex.disposables.Disposable) {
        state.value = state.value?.copy(isLoading = true)
    }

    private fun onVouchersLoaded(vouchers: List<LoyaltyVoucher>) {
        state.value = state.value?.copy(isLoading = false, vouchers = vouchers)
    }

    private fun onLoadError(e: Throwable) {
        // Errors are sent as an effect; state only has its loading flag cleared here.
        state.value = state.value?.copy(isLoading = false)
        viewEffectsRelay.onNext(ViewEffects.ShowError(e))
    }

    private fun mapToViewState(state: VouchersState) = ViewStateMapper.toViewState(state, stringProvider)

    override fun onCleared() {
        super.onCleared()
        // Clearing the subscriptions here stops a pending load from writing state after the view
        // model is gone.
        disposables.clear()
    }

    fun loadRedeemedVouchers() {
        // When not logged in, nothing is requested and the state stays loading, so the view stays
        // Empty.
        if (isLoggedIn()) {
            disposables.addSubscription(
                redeemedVouchersInteractor.loadRedeemedVouchers()
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
                    .doOnSubscribe { showLoading(it) }
                    .subscribe(::onVouchersLoaded, ::onLoadError)
            )
        }
    }
}
