package app.repository;

import se.velvivio.api.domain.responses.InsurancesResponse;

import app.cache.c_2;

import v5.a_2;
import v5.b0_2;
import v5.c0_2;

import app.service.BankRepository;

import t7.BackpressureStrategy;
import t7.Flowable;
import t7.q_2;

public class InsurancesCache {
    private final b0_2<InsurancesResponse, a_2> cache;

    private final BankRepository api;

    public InsurancesCache(BankRepository api) {
        this.api = api;

        // The loader never reads its key. Because load always uses a_2.a(), there is a single
        // shared entry.
        cache = c0_2.a().a(new c_2<InsurancesResponse, a_2>() {
            @Override
            public q_2<InsurancesResponse> a(a_2 key) {
                return api.serviceFacade()
                        .insurances()
                        .w(api::handleResponse);
            }
        }).b();
    }

    /**
     * LATEST keeps only the newest response if the subscriber falls behind.
     */
    public Flowable<InsurancesResponse> load() {
        return cache.b(a_2.a())
                .toFlowable(BackpressureStrategy.LATEST);
    }
}
