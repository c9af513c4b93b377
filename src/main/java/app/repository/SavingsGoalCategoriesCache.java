package app.repository;

import se.velvivio.api.domain.responses.SavingsGoalCategoriesResponse;

import app.cache.c_2;

import v5.a_2;
import v5.b0_2;
import v5.c0_2;

import app.service.BankRepository;

import t7.BackpressureStrategy;
import t7.Flowable;
import t7.q_2;

public class SavingsGoalCategoriesCache {
    private final b0_2<SavingsGoalCategoriesResponse, a_2> cache;

    private final BankRepository api;

    public SavingsGoalCategoriesCache(BankRepository api) {
        this.api = api;

        // The loader ignores its key. load always passes the fixed a_2.a() key, so there is only
        // one entry to share.
        cache = c0_2.a().a(new c_2<SavingsGoalCategoriesResponse, a_2>() {
            @Override
            public q_2<SavingsGoalCategoriesResponse> a(a_2 key) {
                return api.serviceFacade()
                        .savingsGoalCategories()
                        .w(api::handleResponse);
            }
        }).b();
    }

    /**
     * LATEST keeps only the newest response while the subscriber is busy.
     */
    public Flowable<SavingsGoalCategoriesResponse> load() {
        return cache.b(a_2.a())
                .toFlowable(BackpressureStrategy.LATEST);
    }
}
