/*
 * Backs the quick balance screen: it loads the balance, runs quick transfers and fetches
 * promotions and maintenance text, pushing each result into LiveData on the main thread. Requests
 * run on the io scheduler and are held in disposables, except the balance request, which lives in
 * balanceRequests so each new load cancels the previous one. transferInProgress links the two
 * flows: while it is set, a balance result asks for account selection instead of updating
 * fromAccount. The init block starts the maintenance and promotion loads, so they run once per
 * instance.
 */
package app.quicktransfer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.QuickBalanceSwipeEvent
import app.analytics.QuickTransferEvent
import app.base.BaseRequestViewModel
import app.extensions.asMutableLiveData
import app.flow.Logger
import app.navigation.AnalyticsTracker
import app.prefs.SessionPreferences
import app.schedulers.SchedulerProvider
import app.service.ServiceFacade
import subscriptions.addSubscription
import error.ResponseStatusError
import promotions.PromotionsRepository
import promotions.Promotions
import se.velvivio.api.domain.responses.GetQuickBalanceResponse
import se.velvivio.ui.util.UiHelper

class QuickBalanceViewModel
constructor(
    private val serviceFacade: ServiceFacade,
    private val schedulers: SchedulerProvider,
    private val quickBalanceSettings: SessionPreferences,
    private val promotionsInteractor: PromotionsRepository,
    private val analyticsHandler: AnalyticsTracker
) : BaseRequestViewModel() {
    private val logTag: String = QuickBalanceViewModel::class.java.simpleName
    // Kept apart from disposables so fetchQuickBalance can cancel a pending balance request
    // without touching transfers or other loads.
    private val balanceRequests: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    // Exposed read-only, but each is created as MutableLiveData and written here through a cast or
    // asMutableLiveData.
    val promotionItems: LiveData<Promotions> = MutableLiveData()
    val quickBalanceResponse: LiveData<GetQuickBalanceResponse> = MutableLiveData()
    val errorMessage: LiveData<String> = MutableLiveData()
    val showQuickBalance: LiveData<Boolean> = MutableLiveData()
    val fromAccount: LiveData<Boolean> = MutableLiveData()
    private val maintenanceInfo: MutableLiveData<String> = MutableLiveData<String>()
    val maintenanceInfoLive: LiveData<String> = maintenanceInfo

    val errorEvent: MutableLiveData<Throwable> = MutableLiveData()
    // Set to true only by loadQuickBalance, when a balance arrives while transferInProgress is
    // set.
    val showAccountSelection: MutableLiveData<Boolean> = MutableLiveData()

    // Set to true when a transfer starts and back to false only on failure; success leaves it
    // true.
    val transferLoading: MutableLiveData<Boolean> = MutableLiveData()
    // Only signalTransferDone writes this, always with true.
    val transferDone: MutableLiveData<Boolean> = MutableLiveData()

    // Set while a quick transfer is running; reset when the transfer fails.
    var transferInProgress: Boolean = false

    init {
        (showQuickBalance as MutableLiveData).value = quickBalanceSettings.sessionId.isNullOrEmpty().not()
        loadMaintenanceInfo()
        fetchPromotionItems()
    }

    fun transfer(amount: String) {
        transferInProgress = true
        transferLoading.value = true
        // On success only an analytics event is tracked, so transferInProgress and transferLoading
        // stay true here.
        disposables.addSubscription(
            serviceFacade
                .createQuickTransaction(quickBalanceSettings.sessionId, amount)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(
                    {
                        // The amount is tracked as a whole number: "12.7" becomes 12.7 then 12,
                        // and an unparsable "abc" gives 0.
                        analyticsHandler.track(QuickTransferEvent(amount.toDoubleOrNull()?.toInt() ?: 0))
                    },
                    { throwable: Throwable? ->
                        transferInProgress = false
                        transferLoading.value = false
                        errorEvent.value = throwable
                        Logger.d(logTag, "doQuickTransfer - unexpected error", throwable)
                    }
                )
        )
    }

    private fun fetchPromotionItems() {
        // Seeded with EmptyPromotions so observers have a value before the request ends; on error
        // it stays that way.
        promotionItems.asMutableLiveData()?.value = Promotions.EmptyPromotions
        disposables.addSubscription(
            promotionsInteractor
                .getPromotions().subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(
                    { result: Promotions? -> promotionItems.asMutableLiveData()?.value = result }
                ) { throwable: Throwable? ->
                    Logger.d(logTag, "fetchPromotionItems - unexpected error", throwable)
                }
        )
    }

    private fun loadMaintenanceInfo() {
        disposables.addSubscription(
            io.reactivex.Observable.fromCallable {
                UiHelper.fetchServiceStatus()
            }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(
                    { info: String ->
                        if (!info.isBlank()) {
                            maintenanceInfo.value = info
                        }
                    }
                ) { throwable: Throwable? ->
                    // Ignore error
                    Logger.d(logTag, "getMaintenanceInfo - unexpected error", throwable)
                }
        )
    }

    fun loadQuickBalance() {
        // Tracked on every call, before the request and whether or not it succeeds.
        analyticsHandler.track(QuickBalanceSwipeEvent)
        fetchQuickBalance { response ->
            if (transferInProgress) {
                showAccountSelection.value = true
            } else {
                fromAccount.asMutableLiveData()?.value = response.isFromAccountOk
            }
            (quickBalanceResponse as MutableLiveData).value = response
        }
    }

    private fun fetchQuickBalance(onResult: (response: GetQuickBalanceResponse) -> Unit) {
        // Disposes any earlier balance request still running, so only the latest response reaches
        // onResult.
        balanceRequests.clear()
        balanceRequests.addSubscription(
            serviceFacade.quickBalanceStore.getQuickBalance(quickBalanceSettings.sessionId)
                .doOnSubscribe { showProgress("QUICK_BALANCE") }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(
                    {
                        resetProgress()
                        onResult(it)
                    },
                    {
                        resetProgress()
                        handleQuickBalanceError(it)
                    }
                )
        )
    }

    private fun handleQuickBalanceError(throwable: Throwable) {
        // Only ResponseStatusError messages go to errorMessage; any other throwable goes to fail.
        when (throwable) {
            is ResponseStatusError -> (errorMessage as MutableLiveData).value = throwable.message
            else -> fail(throwable)
        }
    }

    fun signalTransferDone() {
        transferDone.value = true
    }

    override fun onCleared() {
        super.onCleared()
        // balanceRequests belongs to this class, so it has to be cleared here in addition to the base
        // class cleanup.
        balanceRequests.clear()
    }
}
