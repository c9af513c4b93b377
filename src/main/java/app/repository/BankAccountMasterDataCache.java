/*
 * Loads bank account master data through the service facade and serves it from a one-entry Store.
 * load is the only accessor and fetches on first subscription. The class offers no way to clear
 * the entry, so later loads are answered from the Store while it holds the entry.
 */
package app.repository;

import se.velvivio.api.domain.BankAccountMasterData;

import app.cache.Fetcher;

import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import app.service.BankRepository;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

public class BankAccountMasterDataCache {
    private final Store<BankAccountMasterData, BarCode> cache;

    private final BankRepository api;

    public BankAccountMasterDataCache(BankRepository api) {
        this.api = api;

        // The loader ignores its key. Since load always passes BarCode.empty(), every caller shares a
        // single entry.
        cache = StoreBuilder.<BankAccountMasterData>barcode().fetcher(new Fetcher<BankAccountMasterData, BarCode>() {
            @Override
            public Single<BankAccountMasterData> fetch(BarCode key) {
                // The response is mapped through api.handleResponse before it is cached. An error
                // from this Single ends the load stream with that error.
                return api.serviceFacade()
                        .getBankAccountMasterData()
                        .map(api::handleResponse);
            }
        }).open();
    }

    public Flowable<BankAccountMasterData> load() {
        return cache.getRefreshing(BarCode.empty())
                .toFlowable(BackpressureStrategy.LATEST);
    }
}
