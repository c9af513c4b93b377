/*
 * Holds the autogiro events response in a one-entry Store and exposes it as a refreshing stream.
 * load subscribes to that entry. invalidate clears it, which makes Store fetch the events again
 * for any open load stream.
 */
package app.repository;

import se.velvivio.api.domain.responses.AutogirosResponse;

import app.cache.Fetcher;

import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import app.service.BankRepository;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

public class AutogirosCache {
    private final Store<AutogirosResponse, BarCode> cache;

    private final BankRepository api;

    public AutogirosCache(BankRepository api) {
        this.api = api;

        // The loader does not use its key, and load always passes BarCode.empty(), so all subscribers
        // share one entry.
        cache = StoreBuilder.<AutogirosResponse>barcode().fetcher(new Fetcher<AutogirosResponse, BarCode>() {
            @Override
            public Single<AutogirosResponse> fetch(BarCode key) {
                return api.serviceFacade()
                        .getAutogiroEvents()
                        .map(api::handleResponse);
            }
        }).open();
    }

    public Flowable<AutogirosResponse> load() {
        // LATEST keeps only the newest response when a subscriber consumes more slowly than Store
        // emits, so a slow consumer skips stale intermediate values.
        return cache.getRefreshing(BarCode.empty())
                .toFlowable(BackpressureStrategy.LATEST);
    }

    public void invalidate() {
        cache.clear();
    }
}
