package app.repository;

import se.velvivio.api.domain.responses.IncomingEventsResponse;

import app.cache.c_2;

import v5.a_2;
import v5.b0_2;
import v5.c0_2;

import app.service.BankRepository;

import t7.BackpressureStrategy;
import t7.Flowable;
import t7.q_2;

public class IncomingEventsCache {
    private final b0_2<IncomingEventsResponse, a_2> cache;

    private final BankRepository api;

    public IncomingEventsCache(BankRepository api) {
        this.api = api;

        // The key is ignored by the loader. Every load call uses a_2.a(), so all callers share one
        // entry.
        cache = c0_2.a().a(new c_2<IncomingEventsResponse, a_2>() {
            @Override
            public q_2<IncomingEventsResponse> a(a_2 key) {
                return api.serviceFacade()
                        .incomingEvents()
                        .w(api::handleResponse);
            }
        }).b();
    }

    /**
     * LATEST keeps only the most recent response for slow subscribers.
     */
    public Flowable<IncomingEventsResponse> load() {
        return cache.b(a_2.a())
                .toFlowable(BackpressureStrategy.LATEST);
    }
}
