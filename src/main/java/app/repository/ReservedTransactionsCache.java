package app.repository;

import se.velvivio.api.domain.responses.ReservedTransactionsResponse;

import app.cache.c_2;

import v5.a_2;
import v5.b0_2;
import v5.c0_2;

import app.service.BankRepository;

import t7.BackpressureStrategy;
import t7.Flowable;
import t7.q_2;

public class ReservedTransactionsCache {
    private final b0_2<ReservedTransactionsResponse, a_2> cache;

    private final BankRepository api;

    public ReservedTransactionsCache(BankRepository api) {
        this.api = api;

        // One entry per key. Unlike the single-entry caches, the loader passes key.b() on to
        // reservedTransactions.
        cache = c0_2.a().a(new c_2<ReservedTransactionsResponse, a_2>() {
            @Override
            public q_2<ReservedTransactionsResponse> a(a_2 key) {
                return api.serviceFacade()
                        .reservedTransactions(key.b())
                        .w(api::handleResponse);
            }
        }).b();

    }

    public Flowable<ReservedTransactionsResponse> load(String accountId) {
        return cache.b(new a_2("AccountId", accountId)).toFlowable(BackpressureStrategy.LATEST);
    }

    /**
     * Builds the key the same way load does, with the same "AccountId" label. Keep the two in
     * step, or this targets a different entry.
     */
    public void clearAccount(String accountId) {
        cache.a(new a_2("AccountId", accountId));
    }


}
