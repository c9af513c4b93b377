package app.repository;

import se.velvivio.api.domain.responses.EventsResponse;

import app.cache.c_2;

import v5.a_2;
import v5.b0_2;
import v5.c0_2;

import app.service.BankRepository;

import t7.BackpressureStrategy;
import t7.Flowable;
import t7.q_2;

public class EventsCache {
    private final b0_2<EventsResponse, a_2> cache;

    private final BankRepository api;

    public EventsCache(BankRepository api) {
        this.api = api;

        // One shared entry: the loader ignores the key, and load always passes a_2.a(). This is a
        // separate instance from EventsWithFallbackCache.
        cache = c0_2.a().a(new c_2<EventsResponse, a_2>() {
            @Override
            public q_2<EventsResponse> a(a_2 key) {
                return api.serviceFacade()
                        .events()
                        .w(api::handleResponse);
            }
        }).b();
    }

    /**
     * LATEST keeps only the newest value under backpressure.
     */
    public Flowable<EventsResponse> load() {
        return cache.b(a_2.a())
                .toFlowable(BackpressureStrategy.LATEST);
    }

    public void clearCache() {
        cache.clear();
    }

}
