/*
 * Holds the customer KYC data from getCustomerKyc in a one-entry Store. load streams the entry,
 * and invalidate clears the Store. That lets a caller force the data to be fetched again for
 * current and future load subscribers.
 */
package app.repository;

import se.velvivio.api.domain.KDKCustomerData;

import app.cache.Fetcher;

import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import app.service.BankRepository;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

public class KdkCustomerDataCache {
    private final Store<KDKCustomerData, BarCode> cache;

    private final BankRepository api;

    public KdkCustomerDataCache(BankRepository api) {
        this.api = api;

        // The loader never reads its key. Since load always passes BarCode.empty(), all callers share one
        // entry.
        cache = StoreBuilder.<KDKCustomerData>barcode().fetcher(new Fetcher<KDKCustomerData, BarCode>() {
            @Override
            public Single<KDKCustomerData> fetch(BarCode key) {
                return api.serviceFacade()
                        .getCustomerKyc()
                        .map(api::handleResponse);
            }
        }).open();
    }

    public Flowable<KDKCustomerData> load() {
        return cache.getRefreshing(BarCode.empty())
                .toFlowable(BackpressureStrategy.LATEST);
    }

    public void invalidate() {
        // Because load uses getRefreshing, clearing here makes active load subscribers receive a
        // re-fetched value.
        cache.clear();
    }

}
