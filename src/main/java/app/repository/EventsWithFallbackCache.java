package app.repository;

import se.velvivio.api.domain.responses.EventsResponse;

import nb.Publisher;

import app.cache.c_2;

import v5.a_2;
import v5.b0_2;
import v5.c0_2;

import app.service.BankRepository;

import t7.BackpressureStrategy;
import t7.Flowable;
import t7.q_2;

public class EventsWithFallbackCache {
    private final b0_2<EventsResponse, a_2> cache;

    private final BankRepository api;

    public EventsWithFallbackCache(BankRepository api) {
        this.api = api;

        // Calls fallbackEvents. This is a separate instance from EventsCache, so clearing one
        // leaves the other alone.
        cache = c0_2.a().a(new c_2<EventsResponse, a_2>() {
            @Override
            public q_2<EventsResponse> a(a_2 key) {
                return api.serviceFacade()
                        .fallbackEvents()
                        .w(api::handleResponse);
            }
        }).b();
    }

    // Clears the cache; the returned value only seeds the stream.
    private String refreshEvents() throws Exception {
        clearCache();

        return "";
    }

    /**
     * The argument is ignored; only the result of load() is used.
     */
    private Publisher<EventsResponse> loadFallback(String value) throws Exception {
        return load();
    }

    public Flowable<EventsResponse> loadWithFallback() {
        EventsWithFallbackCache self = this;
        // self is captured for the lambdas. The clearCache call inside refreshEvents is the only
        // difference from a plain load().
        return Flowable.M(() -> self.refreshEvents())
                .A((value) -> self.loadFallback(value));
    }

    public q_2<EventsResponse> getCurrent() {
        return cache.get(a_2.a());
    }

    public Flowable<EventsResponse> load() {
        return cache.b(a_2.a())
                .toFlowable(BackpressureStrategy.LATEST);
    }

    public void clearCache() {
        cache.clear();
    }
}
