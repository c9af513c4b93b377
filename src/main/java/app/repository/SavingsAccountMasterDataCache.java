/*
 * Serves savings account master data from a one-entry Store filled via
 * getSavingsAccountMasterData. load is the only accessor; it returns a Flowable of the entry and
 * fetches on first subscription. The class has no clear method, so later loads reuse the stored
 * value while Store keeps it.
 */
package app.repository;

import se.velvivio.api.domain.SavingsAccountMasterData;

import app.cache.Fetcher;

import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import app.service.BankRepository;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

public class SavingsAccountMasterDataCache {
    private final Store<SavingsAccountMasterData, BarCode> cache;

    private final BankRepository api;

    public SavingsAccountMasterDataCache(BankRepository api) {
        this.api = api;
        // The loader ignores its key, and load always uses BarCode.empty(), so every caller shares one
        // entry.
        cache = StoreBuilder.<SavingsAccountMasterData>barcode().fetcher(new Fetcher<SavingsAccountMasterData, BarCode>() {
            @Override
            public Single<SavingsAccountMasterData> fetch(BarCode key) {
                return api.serviceFacade()
                        .getSavingsAccountMasterData()
                        .map(api::handleResponse);
            }
        }).open();

    }

    public Flowable<SavingsAccountMasterData> load() {
        // LATEST leaves a slow subscriber with only the newest value instead of buffering every
        // emission.
        return cache.getRefreshing(BarCode.empty())
                .toFlowable(BackpressureStrategy.LATEST);
    }
}
