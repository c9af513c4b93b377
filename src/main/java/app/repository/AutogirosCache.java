package app.repository;

import se.velvivio.api.domain.responses.AutogirosResponse;

import app.cache.c_2;

import v5.a_2;
import v5.b0_2;
import v5.c0_2;

import app.service.BankRepository;

import t7.BackpressureStrategy;
import t7.Flowable;
import t7.q_2;

public class AutogirosCache {
    private final b0_2<AutogirosResponse, a_2> cache;

    private final BankRepository api;

    public AutogirosCache(BankRepository api) {
        this.api = api;

        // The loader does not use its key, and load always passes a_2.a(), so all subscribers
        // share one entry.
        cache = c0_2.a().a(new c_2<AutogirosResponse, a_2>() {
            @Override
            public q_2<AutogirosResponse> a(a_2 key) {
                return api.serviceFacade()
                        .autogiros()
                        .w(api::handleResponse);
            }
        }).b();
    }

    /**
     * LATEST keeps just the newest value under backpressure.
     */
    public Flowable<AutogirosResponse> load() {
        return cache.b(a_2.a())
                .toFlowable(BackpressureStrategy.LATEST);
    }

    public void clearCache() {
        cache.clear();
    }
}
