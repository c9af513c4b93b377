package app.repository;

import se.velvivio.api.domain.KDKMasterData;

import app.cache.c_2;

import v5.a_2;
import v5.b0_2;
import v5.c0_2;

import app.service.BankRepository;

import t7.BackpressureStrategy;
import t7.Flowable;
import t7.q_2;

public class KdkMasterDataCache {
    private final b0_2<KDKMasterData, a_2> cache;

    private final BankRepository api;

    public KdkMasterDataCache(BankRepository api) {
        this.api = api;

        // The key is ignored by the loader. load always uses a_2.a(), so the cache holds one
        // shared entry.
        cache = c0_2.a().a(new c_2<KDKMasterData, a_2>() {
            @Override
            public q_2<KDKMasterData> a(a_2 key) {
                return api.serviceFacade()
                        .kdkMasterData()
                        .w(api::handleResponse);
            }
        }).b();
    }

    /**
     * LATEST keeps only the newest value for a lagging subscriber.
     */
    public Flowable<KDKMasterData> load() {
        return cache.b(a_2.a())
                .toFlowable(BackpressureStrategy.LATEST);
    }


}
