package app.repository;

import java.util.List;

import se.velvivio.api.domain.SavingsGoal;
import se.velvivio.api.domain.responses.SavingsGoalsResponse;

import app.cache.c_2;

import v5.a_2;
import v5.b0_2;
import v5.c0_2;

import app.service.BankRepository;

import t7.BackpressureStrategy;
import t7.Flowable;
import t7.q_2;

public class SavingsGoalsCache {
    private final b0_2<SavingsGoalsResponse, a_2> cache;

    private final BankRepository api;

    public SavingsGoalsCache(BankRepository api) {
        this.api = api;

        cache = c0_2.a().a(new c_2<SavingsGoalsResponse, a_2>() {
            @Override
            public q_2<SavingsGoalsResponse> a(a_2 key) {
                return api.serviceFacade()
                        .savingsGoals()
                        .w(api::handleResponse);
            }
        }).b();
    }

    public Flowable<SavingsGoalsResponse> load() {
        return cache.b(a_2.a())
                .toFlowable(BackpressureStrategy.LATEST);
    }

    public q_2<SavingsGoalsResponse> getCurrent() {
        return cache.get(a_2.a());
    }

    /**
     * Returns the first goal whose getToAccountId() equals accountId, or null if there is no match
     * or the list is empty. A goal with a null getToAccountId() throws NullPointerException.
     */
    public SavingsGoal findByToAccountId(List<SavingsGoal> accounts, String accountId) {
        for (SavingsGoal account : accounts) {
            if (account.getToAccountId().equals(accountId)) {
                return account;
            }
        }

        return null;
    }

    public void clearCache() {
        cache.clear();
    }

    /**
     * Clears the whole cache on the first match and stops looking. With no match or an empty list,
     * the cache is left untouched.
     */
    public void invalidateOnMatch(List<SavingsGoal> accounts, String accountId) {
        for (SavingsGoal account : accounts) {
            if (account.getToAccountId().equals(accountId)) {
                cache.clear();
                return;
            }
        }
    }
}
