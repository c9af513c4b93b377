package app.repository;

import se.velvivio.api.domain.responses.SwishConnectionsResponse;

import app.cache.c_2;

import v5.a_2;
import v5.b0_2;
import v5.c0_2;

import app.service.BankRepository;

import t7.BackpressureStrategy;
import t7.Flowable;
import t7.q_2;

public class SwishConnectionsCache {
    private final b0_2<SwishConnectionsResponse, a_2> cache;

    private final BankRepository api;

    public SwishConnectionsCache(BankRepository api) {
        this.api = api;

        // The loader ignores its key. load and getCurrent both use the fixed a_2.a() key, so they
        // see the same entry.
        cache = c0_2.a().a(new c_2<SwishConnectionsResponse, a_2>() {
            @Override
            public q_2<SwishConnectionsResponse> a(a_2 key) {
                return api.serviceFacade()
                        .swishConnections()
                        .w(api::handleResponse);
            }
        }).b();

    }

    /**
     * LATEST keeps only the newest response for a slow subscriber.
     */
    public Flowable<SwishConnectionsResponse> load() {
        return cache.b(a_2.a())
                .toFlowable(BackpressureStrategy.LATEST);
    }

    public q_2<SwishConnectionsResponse> getCurrent() {
        return cache.get(a_2.a());
    }

    public void clearCache() {
        cache.clear();
    }

}
