package app.repository;

import se.velvivio.api.domain.KDKCustomerData;

import app.cache.c_2;

import v5.a_2;
import v5.b0_2;
import v5.c0_2;

import app.service.BankRepository;

import t7.BackpressureStrategy;
import t7.Flowable;
import t7.q_2;

public class KdkCustomerDataCache {
    private final b0_2<KDKCustomerData, a_2> cache;

    private final BankRepository api;

    public KdkCustomerDataCache(BankRepository api) {
        this.api = api;

        // The loader never reads its key. Since load always passes a_2.a(), all callers share one
        // entry.
        cache = c0_2.a().a(new c_2<KDKCustomerData, a_2>() {
            @Override
            public q_2<KDKCustomerData> a(a_2 key) {
                return api.serviceFacade()
                        .kdkCustomerData()
                        .w(api::handleResponse);
            }
        }).b();
    }

    /**
     * LATEST keeps only the newest value when a subscriber falls behind.
     */
    public Flowable<KDKCustomerData> load() {
        return cache.b(a_2.a())
                .toFlowable(BackpressureStrategy.LATEST);
    }

    public void clearCache() {
        cache.clear();
    }

}
