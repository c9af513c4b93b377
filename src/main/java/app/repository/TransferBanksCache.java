/*
 * Serves the transfer banks response from a single-entry Store filled through getTransferBanks.
 * load returns the entry as a Flowable and fetches it on first subscription. No method here clears
 * it, so later loads reuse the stored response while Store keeps it.
 */
package app.repository;

import se.velvivio.api.domain.responses.TransferBanksResponse;

import app.cache.Fetcher;

import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import app.service.BankRepository;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

public class TransferBanksCache {
    private final Store<TransferBanksResponse, BarCode> cache;

    private final BankRepository api;

    public TransferBanksCache(BankRepository api) {
        this.api = api;

        // The loader ignores its key, and load always passes BarCode.empty(), so every caller shares one
        // entry.
        cache = StoreBuilder.<TransferBanksResponse>barcode().fetcher(new Fetcher<TransferBanksResponse, BarCode>() {
            @Override
            public Single<TransferBanksResponse> fetch(BarCode key) {
                // handleResponse is applied inside map, so an exception it throws ends the load
                // stream with that error.
                return api.serviceFacade()
                        .getTransferBanks()
                        .map(api::handleResponse);
            }
        }).open();


    }

    public Flowable<TransferBanksResponse> load() {
        return cache.getRefreshing(BarCode.empty())
                .toFlowable(BackpressureStrategy.LATEST);
    }
}
