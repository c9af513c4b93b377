/*
 * Caches the savings goals response under one key; load gives a refreshing stream and getCurrent a
 * one-shot read of the same entry. findByToAccountId searches a caller-supplied list.
 * invalidateOnMatch clears the whole Store only when that list holds a goal for the given account.
 */
package app.repository;

import java.util.List;

import se.velvivio.api.domain.SavingsGoal;
import se.velvivio.api.domain.responses.SavingsGoalsResponse;

import app.cache.Fetcher;

import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import app.service.BankRepository;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

public class SavingsGoalsCache {
    private final Store<SavingsGoalsResponse, BarCode> cache;

    private final BankRepository api;

    public SavingsGoalsCache(BankRepository api) {
        this.api = api;

        // The fetcher ignores its key, and load and getCurrent both pass BarCode.empty(), so they
        // share one entry.
        cache = StoreBuilder.<SavingsGoalsResponse>barcode().fetcher(new Fetcher<SavingsGoalsResponse, BarCode>() {
            @Override
            public Single<SavingsGoalsResponse> fetch(BarCode key) {
                return api.serviceFacade()
                        .getSavingsGoals()
                        .map(api::handleResponse);
            }
        }).open();
    }

    public Flowable<SavingsGoalsResponse> load() {
        return cache.getRefreshing(BarCode.empty())
                .toFlowable(BackpressureStrategy.LATEST);
    }

    public Single<SavingsGoalsResponse> getCurrent() {
        return cache.get(BarCode.empty());
    }

    public SavingsGoal findByToAccountId(List<SavingsGoal> accounts, String accountId) {
        // Returns the first goal whose target account id equals accountId, or null if none does. A
        // goal with a null target id throws NullPointerException.
        for (SavingsGoal account : accounts) {
            if (account.getToAccountId().equals(accountId)) {
                return account;
            }
        }

        return null;
    }

    public void invalidate() {
        cache.clear();
    }

    public void invalidateOnMatch(List<SavingsGoal> accounts, String accountId) {
        // With goals targeting "A" and "B" and accountId "B", the cache is cleared once and the
        // method returns. An empty list or accountId "C" clears nothing.
        for (SavingsGoal account : accounts) {
            if (account.getToAccountId().equals(accountId)) {
                cache.clear();
                return;
            }
        }
    }
}
