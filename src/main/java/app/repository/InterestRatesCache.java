package app.repository;

import se.velvivio.api.domain.responses.InterestRatesResponse;

import app.cache.c_2;

import v5.a_2;
import v5.b0_2;
import v5.c0_2;

import app.service.BankRepository;

import t7.q_2;

public class InterestRatesCache {
    private final b0_2<InterestRatesResponse, a_2> cache;

    private final BankRepository api;

    public InterestRatesCache(BankRepository api) {
        this.api = api;

        // Keyed per account: the loader passes key.b() to interestRates, so different keys fetch
        // separately.
        this.cache = c0_2.a().a(new c_2<InterestRatesResponse, a_2>() {
            @Override
            public q_2<InterestRatesResponse> a(a_2 key) {
                return api.serviceFacade()
                        .interestRates(key.b())
                        .w(api::handleResponse);
            }
        }).b();
    }

    /**
     * Uses the same "AccountId" label as ReservedTransactionsCache, but the two are separate
     * instances and share no entries.
     */
    public q_2<InterestRatesResponse> getByAccount(String accountId) {
        return cache.get(new a_2("AccountId", accountId));
    }
}
