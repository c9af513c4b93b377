/*
 * Caches the future events response under one key and adds loadWithFallback, which clears the
 * cache before subscribing to it. Subscribing runs refreshEvents, whose invalidate empties the
 * Store, and then flatMaps into load. The first emitted response therefore comes from a new fetch,
 * not from a stale entry. getCurrent and load share that same entry.
 */
package app.repository;

import se.velvivio.api.domain.responses.EventsResponse;

import org.reactivestreams.Publisher;

import app.cache.Fetcher;

import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import app.service.BankRepository;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

public class EventsWithFallbackCache {
    private final Store<EventsResponse, BarCode> cache;

    private final BankRepository api;

    public EventsWithFallbackCache(BankRepository api) {
        this.api = api;

        cache = StoreBuilder.<EventsResponse>barcode().fetcher(new Fetcher<EventsResponse, BarCode>() {
            @Override
            public Single<EventsResponse> fetch(BarCode key) {
                return api.serviceFacade()
                        .getFutureEvents()
                        .map(api::handleResponse);
            }
        }).open();
    }

    // Clears the cache; the returned value only seeds the stream.
    private String refreshEvents() throws Exception {
        invalidate();

        return "";
    }

    private Publisher<EventsResponse> loadFallback(String value) throws Exception {
        // The value argument is ignored. It only carries the callable's result into flatMap, so
        // that load is subscribed after invalidate has run.
        return load();
    }

    public Flowable<EventsResponse> loadWithFallback() {
        EventsWithFallbackCache self = this;
        // fromCallable defers refreshEvents until subscription, so building the Flowable alone
        // clears nothing. Each new subscriber clears the cache again.
        return Flowable.fromCallable(() -> self.refreshEvents())
                .flatMap((value) -> self.loadFallback(value));
    }

    public Single<EventsResponse> getCurrent() {
        return cache.get(BarCode.empty());
    }

    public Flowable<EventsResponse> load() {
        return cache.getRefreshing(BarCode.empty())
                .toFlowable(BackpressureStrategy.LATEST);
    }

    public void invalidate() {
        cache.clear();
    }
}
