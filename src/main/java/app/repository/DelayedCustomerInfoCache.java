package app.repository;

import se.velvivio.api.domain.responses.DelayedCustomerInformationResponse;

import app.cache.c_2;

import v5.a_2;
import v5.b0_2;
import v5.c0_2;

import app.service.BankRepository;

import t7.BackpressureStrategy;
import t7.Flowable;
import t7.q_2;

public class DelayedCustomerInfoCache {
    private final b0_2<DelayedCustomerInformationResponse, a_2> cache;

    private final BankRepository api;

    public DelayedCustomerInfoCache(BankRepository api) {
        this.api = api;

        // Single-entry cache: the loader ignores its key, and load and getCurrent both use the
        // fixed a_2.a() key, so they address the same entry.
        cache = c0_2.a().a(new c_2<DelayedCustomerInformationResponse, a_2>() {
            @Override
            public q_2<DelayedCustomerInformationResponse> a(a_2 key) {
                return api.serviceFacade()
                        .customerInformation()
                        .w(api::handleResponse);
            }
        }).b();
    }

    /**
     * With LATEST, only the newest response is kept when a subscriber falls behind.
     */
    public Flowable<DelayedCustomerInformationResponse> load() {
        return cache.b(a_2.a())
                .toFlowable(BackpressureStrategy.LATEST);
    }

    public q_2<DelayedCustomerInformationResponse> getCurrent() {
        return cache.get(a_2.a());
    }

    public void clearCache() {
        cache.clear();
    }
}
