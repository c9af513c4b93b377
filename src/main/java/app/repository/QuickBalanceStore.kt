/*
 * Serves the quick balance for each session id as a refreshing Flowable, clearing the cached value
 * before the read so that a new fetch runs. Clearing happens at most once per ten-second window,
 * and that window is shared by all sessions. A volatile flag, set to false under the instance lock
 * and reset by a timer, gates it.
 */
package app.repository

import app.service.BankRepository
import se.velvivio.api.domain.responses.GetQuickBalanceResponse
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import java.util.concurrent.TimeUnit

class QuickBalanceStore(private val serviceFacade: BankRepository) {

    private val store = StoreBuilder.barcode<GetQuickBalanceResponse>()
            .fetcher { fetchQuickBalance(it) }
            .open()

    @Volatile
    private var refreshAllowed = true

    fun getQuickBalance(sessionId: String): Flowable<GetQuickBalanceResponse> {
         // The lock makes check-and-clear atomic; for calls at 0 s, 4 s and 11 s, only the first
         // and the last clear the entry.
         synchronized(this) {
             if (refreshAllowed) {
                blockRefreshTemporarily()
                store.clear(BarCode("SessionId", sessionId))
            }
         }

        return store.getRefreshing(BarCode("SessionId", sessionId)).toFlowable(io.reactivex.BackpressureStrategy.LATEST)
    }

    fun invalidate(sessionId: String) {
        store.clear(BarCode("SessionId", sessionId))
    }

    // Clears the cached balance at most once every 10 seconds
    private fun blockRefreshTemporarily() {
        refreshAllowed = false
        // Observable.timer emits on the computation scheduler, so the reset runs on another
        // thread, which is why the flag is volatile.
        Observable.timer(10, TimeUnit.SECONDS).subscribe { refreshAllowed = true }
    }

    private fun fetchQuickBalance(barCode: BarCode): Single<GetQuickBalanceResponse> = serviceFacade.getApi().getQuickBalance(barCode.getKey())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map { serviceFacade.handleResponse(it) as GetQuickBalanceResponse }
}
