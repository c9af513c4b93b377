/*
 * Caches the rejected events response from the service facade under one fixed key. load streams
 * that entry, and invalidate clears it so the next read fetches again.
 */
package app.repository;

import se.velvivio.api.domain.responses.EventsResponse;

import app.cache.Fetcher;

import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import app.service.BankRepository;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

public class EventsCache {
    private final Store<EventsResponse, BarCode> cache;

    private final BankRepository api;

    public EventsCache(BankRepository api) {
        this.api = api;

        // One shared entry: the loader ignores the key, and load always passes BarCode.empty(). This is a
        // separate instance from EventsWithFallbackCache.
        cache = StoreBuilder.<EventsResponse>barcode().fetcher(new Fetcher<EventsResponse, BarCode>() {
            @Override
            public Single<EventsResponse> fetch(BarCode key) {
                // Only rejected events are requested here. Future events come from
                // EventsWithFallbackCache, whose fetcher calls getFutureEvents.
                return api.serviceFacade()
                        .getRejectedEvents()
                        .map(api::handleResponse);
            }
        }).open();
    }

    public Flowable<EventsResponse> load() {
        return cache.getRefreshing(BarCode.empty())
                .toFlowable(BackpressureStrategy.LATEST);
    }

    public void invalidate() {
        // Because load uses getRefreshing, any open load stream fetches again through the loader
        // after this clear.
        cache.clear();
    }

}
