/*
 * Serves KYC master data from a one-entry Store whose fetcher calls getKycMasterData. The class
 * has only load, which returns the entry as a Flowable and fetches it on first subscription.
 * Nothing here clears or replaces the entry.
 */
package app.repository;

import se.velvivio.api.domain.KDKMasterData;

import app.cache.Fetcher;

import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import app.service.BankRepository;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

public class KdkMasterDataCache {
    private final Store<KDKMasterData, BarCode> cache;

    private final BankRepository api;

    public KdkMasterDataCache(BankRepository api) {
        this.api = api;

        // The key is ignored by the loader. load always uses BarCode.empty(), so the cache holds one
        // shared entry.
        cache = StoreBuilder.<KDKMasterData>barcode().fetcher(new Fetcher<KDKMasterData, BarCode>() {
            @Override
            public Single<KDKMasterData> fetch(BarCode key) {
                return api.serviceFacade()
                        .getKycMasterData()
                        .map(api::handleResponse);
            }
        }).open();
    }

    public Flowable<KDKMasterData> load() {
        // Errors from the service call or from handleResponse terminate the returned Flowable with
        // that error.
        return cache.getRefreshing(BarCode.empty())
                .toFlowable(BackpressureStrategy.LATEST);
    }


}
