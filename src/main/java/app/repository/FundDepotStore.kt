/*
 * Caches the fund depot list in a Store keyed by the empty barcode, filled from the API service.
 * Each read asks the access callback first. Without access, it returns an empty FundDepotList and
 * never touches the store. invalidate schedules a delayed clear that clear() can cancel, while
 * clearStore empties the cache at once.
 */
package app.repository

import app.service.BankRepository
import se.velvivio.api.domain.FundDepotList
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class FundDepotStore(
    private val serviceFacade: BankRepository,
    private val hasAccessToFundDepotService: () -> Boolean,
) {
    private val cache = CompositeDisposable()
    private val store =
        StoreBuilder.barcode<FundDepotList>()
            .fetcher { _ ->
                serviceFacade.apiService.getFundDepots()
                    .map { serviceFacade.handleResponse(it) as FundDepotList }
            }.open()

    fun fundDepots(): Single<FundDepotList> {
        return if (hasAccessToFundDepotService()) {
            // A one-shot read that returns the cached list if there is one, and otherwise fetches.
            store.get(BarCode.empty())
        } else {
            Single.just(FundDepotList())
        }
    }

    fun fundDepotsStream(): Flowable<FundDepotList> {
        return if (hasAccessToFundDepotService()) {
            // LATEST keeps only the newest list for a slow subscriber.
            store.getRefreshing(BarCode.empty()).toFlowable(BackpressureStrategy.LATEST)
        } else {
            Flowable.just(FundDepotList())
        }
    }

    /**
     * Immediateley clear the store
     */
    fun clearStore() {
        store.clear()
    }

    /**
     * Clear resources
     */
    fun clear() {
        // Disposes pending delayed invalidations, so their store clear never runs. The cached list
        // itself stays.
        cache.clear()
    }

    /**
     * Eventually clear the store
     */
    fun invalidate() {
        cache.add(
            io.reactivex.Observable.just(Unit)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .delay(15, TimeUnit.SECONDS)
                .map { store.clear() }
                .onErrorReturn { }
                .subscribe()
        )
    }
}
