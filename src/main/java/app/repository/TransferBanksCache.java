package app.repository;

import se.velvivio.api.domain.responses.TransferBanksResponse;

import app.cache.c_2;

import v5.a_2;
import v5.b0_2;
import v5.c0_2;

import app.service.BankRepository;

import t7.BackpressureStrategy;
import t7.Flowable;
import t7.q_2;

public class TransferBanksCache {
    private final b0_2<TransferBanksResponse, a_2> cache;

    private final BankRepository api;

    public TransferBanksCache(BankRepository api) {
        this.api = api;

        // The loader ignores its key, and load always passes a_2.a(), so every caller shares one
        // entry.
        cache = c0_2.a().a(new c_2<TransferBanksResponse, a_2>() {
            @Override
            public q_2<TransferBanksResponse> a(a_2 key) {
                return api.serviceFacade()
                        .transferBanks()
                        .w(api::handleResponse);
            }
        }).b();


    }

    /**
     * LATEST keeps only the newest response when the subscriber falls behind.
     */
    public Flowable<TransferBanksResponse> load() {
        return cache.b(a_2.a())
                .toFlowable(BackpressureStrategy.LATEST);
    }
}
