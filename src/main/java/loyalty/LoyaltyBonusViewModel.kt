/*
 * Loads the current loyalty bonus and per-month bonus history through a BonusRepository. It keeps
 * all results in one State LiveData that is mapped to a LoyaltyViewState for the view. Loads run
 * on the IO scheduler and deliver on the main thread. Each subscription is held in a
 * CompositeDisposable that is cleared in onCleared. loadCurrentBonus must succeed first, because
 * history loads are skipped until loyaltyBonusData holds a non-empty history list. Link and login
 * taps are emitted as one-off navigation effects through a subject exposed as a Flowable that
 * keeps only the latest pending effect under backpressure.
 */
package loyalty

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.common.StringProvider
import app.common.TextFormatter
import app.flow.ErrorReporter
import app.flow.Logger
import app.service.Option
import app.service.getOrNull
import app.service.orNone
import bonus.BonusHistory
import bonus.BonusRepository
import bonus.LoadState
import bonus.LoyaltyBonusData
import featureconfig.UrlProvider
import app.schedulers.SchedulerProvider
import org.joda.time.DateTime
import java.util.Locale
import se.velvivio.R
import subscriptions.addSubscription
import loyalty.LoyaltyNavigation as ViewEffects

class LoyaltyBonusViewModel(
    private val loyaltyBonusInteractor: BonusRepository,
    private val schedulers: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val htmlTextFormatter: TextFormatter,
    private val externalUrls: UrlProvider,
    private val errorReporter: ErrorReporter,
    private val isLoggedIn: () -> Boolean
) : ViewModel() {
    private val tag = LoyaltyBonusViewModel::class.java.simpleName
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Fixed at first use, so both period ids stay the same for this ViewModel's lifetime even if
     * the month changes.
     */
    private val currentPeriodId by lazy {
        DateTime.now().toString("YYYYMM", Locale.getDefault())
    }
    private val previousPeriodId by lazy {
        DateTime.now().minusMonths(1).toString("YYYYMM", Locale.getDefault())
    }
    /**
     * Starts in the loading state with no data, so the view shows loading before any request
     * completes.
     */
    private val state: MutableLiveData<State> by lazy {
        MutableLiveData<State>().apply {
            value = State(isLoading = true, loyaltyBonusData = null, isError = false)
        }
    }
    private val viewEffectsSubject = io.reactivex.subjects.PublishSubject.create<ViewEffects>()

    val viewState: LiveData<LoyaltyViewState> = Transformations.map(state) { toLoyaltyState(it, stringProvider, htmlTextFormatter) }

    /**
     * A PublishSubject delivers only to current subscribers, so effects emitted while nothing is
     * subscribed are dropped.
     */
    val viewEffects: io.reactivex.Flowable<ViewEffects> = viewEffectsSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST)

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun loadBonusHistory(monthsAgo: Int) {
        // Returns when history is null or empty, or when the index is past the end. The later !!
        // are reached only after this check shows the data exists.
        if (state.value?.loyaltyBonusData?.bonusHistory.orEmpty().isEmpty() || monthsAgo >= state.value!!.loyaltyBonusData!!.bonusHistory.size) {
            return
        }

        // An entry already holding Content is not fetched again, while Error and other states are
        // retried.
        if (state.value!!.loyaltyBonusData!!.bonusHistory[monthsAgo] is LoadState.Content) {
            return
        }

        // History entry 0 belongs to the month before the current one
        val periodId = DateTime.now().minusMonths(monthsAgo + 1).toString("YYYYMM", Locale.getDefault())
        disposables.addSubscription(
            loyaltyBonusInteractor
                .loadBonusHistory(periodId, state.value?.loyaltyBonusData?.mimeRioHistory.orNone())
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.mainThreadScheduler())
                .onErrorReturn {
                    logHistoryError(periodId, it)
                    toErrorResult(it)
                }
                .subscribe({ updateHistoryItem(monthsAgo, it) }, { logHistoryError(periodId, it) })
        )
    }

    fun onMimeRioLinkClicked(linkText: String) {
        viewEffectsSubject.onNext(
            ViewEffects.OpenUrl(
                stringProvider.getString(R.string.url_bank_bonus),
                linkText
            )
        )
    }

    fun onBecomeCustomerLinkClicked(linkText: String) {
        viewEffectsSubject.onNext(
            ViewEffects.OpenUrl(
                externalUrls.fetchUrl(UrlProvider.UrlKey.BECOME_LOYALTY_CUSTOMER),
                linkText
            )
        )
    }

    fun onBonusInfoLinkClicked(linkText: String) {
        viewEffectsSubject.onNext(
            ViewEffects.OpenUrl(
                stringProvider.getString(R.string.url_bank_bonus),
                linkText
            )
        )
    }

    fun onLoginClicked() {
        viewEffectsSubject.onNext(ViewEffects.Dismiss)
    }

    fun loadCurrentBonus() {
        // Logged-out users trigger no request, and the state stays as it was, initially loading.
        if (!isLoggedIn.invoke()) {
            return
        }

        disposables.addSubscription(
            loyaltyBonusInteractor
                .loadLoyaltyBonusData(currentPeriodId, previousPeriodId)
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.mainThreadScheduler())
                .doOnSubscribe { showLoading() }
                .subscribe({ showBonusLoaded(it) }, { showBonusError(it) })
        )
    }

    private fun showLoading() {
        // Only isLoading changes. Existing data and the error flag are kept.
        state.value = state.value?.copy(isLoading = true)
    }

    /**
     * An empty Option sets loyaltyBonusData to null, which also stops loadBonusHistory from doing
     * anything.
     */
    private fun showBonusLoaded(data: Option<LoyaltyBonusData>) {
        state.value = state.value?.copy(
            isLoading = false,
            isError = false,
            loyaltyBonusData = data.getOrNull()
        )
    }

    private fun showBonusError(throwable: Throwable) {
        // Existing loyaltyBonusData is kept, so earlier content stays available alongside the
        // error flag.
        state.value = state.value?.copy(isLoading = false, isError = true)
        Logger.d(tag, "getLoyaltyBonus", throwable)
        errorReporter.report(throwable)
    }

    /**
     * Rebuilds the history list, replacing only the entry at position. For example, position 1 in
     * a three-entry list replaces the second entry. Null data makes this a no-op.
     */
    private fun updateHistoryItem(position: Int, history: LoadState<BonusHistory>) {
        state.value?.loyaltyBonusData?.run {
            val updatedHistory = bonusHistory
                .mapIndexed { index, bonusHistory ->
                    if (index == position) {
                        history
                    } else {
                        bonusHistory
                    }
                }

            // The inner copy is LoyaltyBonusData's, taken from the run receiver, and is then
            // placed into a copy of State.
            state.value = state.value?.copy(loyaltyBonusData = copy(bonusHistory = updatedHistory))
        }
    }

    /**
     * Every failure maps to the same default error message.
     */
    private fun toErrorResult(throwable: Throwable): LoadState.Error {
        return LoadState.Error(stringProvider.getString(R.string.default_error_message))
    }

    private fun logHistoryError(periodId: String, throwable: Throwable) {
        Logger.d(tag, "getLoyaltyBonusHistory: $periodId", throwable)
        errorReporter.report(throwable)
    }
}
