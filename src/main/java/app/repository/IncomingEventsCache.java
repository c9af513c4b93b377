/*
 * Serves the incoming events response from a single-entry Store whose fetcher calls
 * getIncomingEvents. load returns the entry as a Flowable that fetches on first use, and no method
 * here clears it.
 */
package app.repository;

import se.velvivio.api.domain.responses.IncomingEventsResponse;

import app.cache.Fetcher;

import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import app.service.BankRepository;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

public class IncomingEventsCache {
    private final Store<IncomingEventsResponse, BarCode> cache;

    private final BankRepository api;

    public IncomingEventsCache(BankRepository api) {
        this.api = api;

        // The key is ignored by the loader. Every load call uses BarCode.empty(), so all callers share one
        // entry.
        cache = StoreBuilder.<IncomingEventsResponse>barcode().fetcher(new Fetcher<IncomingEventsResponse, BarCode>() {
            @Override
            public Single<IncomingEventsResponse> fetch(BarCode key) {
                return api.serviceFacade()
                        .getIncomingEvents()
                        .map(api::handleResponse);
            }
        }).open();
    }

    public Flowable<IncomingEventsResponse> load() {
        // Subscribers receive the value that api.handleResponse produced from the service result.
        // LATEST keeps only the newest emission for slow consumers.
        return cache.getRefreshing(BarCode.empty())
                .toFlowable(BackpressureStrategy.LATEST);
    }
}
