package app.repository;

import se.velvivio.api.domain.responses.BudgetGroupsResponse;

import app.cache.c_2;

import v5.a_2;
import v5.b0_2;
import v5.c0_2;

import app.service.BankRepository;

import t7.BackpressureStrategy;
import t7.Flowable;
import t7.q_2;

public class BudgetGroupsCache {
    private final b0_2<BudgetGroupsResponse, a_2> cache;

    private final BankRepository api;

    public BudgetGroupsCache(BankRepository api) {
        this.api = api;


        // The loader does not read its key, and load always passes a_2.a(), so there is one shared
        // entry.
        cache = c0_2.a().a(new c_2<BudgetGroupsResponse, a_2>() {
            @Override
            public q_2<BudgetGroupsResponse> a(a_2 key) {
                return api.serviceFacade()
                        .budgetGroups()
                        .w(api::handleResponse);
            }
        }).b();
    }

    /**
     * LATEST keeps only the newest value under backpressure.
     */
    public Flowable<BudgetGroupsResponse> load() {
        return cache.b(a_2.a())
                .toFlowable(BackpressureStrategy.LATEST);
    }
}
