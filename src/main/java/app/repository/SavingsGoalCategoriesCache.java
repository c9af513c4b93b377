/*
 * Keeps the savings goal categories response from getSavingsGoalCategories in a single-entry
 * Store. load returns it as a Flowable and triggers the fetch on first subscription. There is no
 * invalidate method, so later loads are answered from the stored response while Store retains it.
 */
package app.repository;

import se.velvivio.api.domain.responses.SavingsGoalCategoriesResponse;

import app.cache.Fetcher;

import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import app.service.BankRepository;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

public class SavingsGoalCategoriesCache {
    private final Store<SavingsGoalCategoriesResponse, BarCode> cache;

    private final BankRepository api;

    public SavingsGoalCategoriesCache(BankRepository api) {
        this.api = api;

        // The loader ignores its key. load always passes the fixed BarCode.empty() key, so there is only
        // one entry to share.
        cache = StoreBuilder.<SavingsGoalCategoriesResponse>barcode().fetcher(new Fetcher<SavingsGoalCategoriesResponse, BarCode>() {
            @Override
            public Single<SavingsGoalCategoriesResponse> fetch(BarCode key) {
                // The result goes through api.handleResponse inside map, so any exception it
                // throws surfaces as an error on the load stream.
                return api.serviceFacade()
                        .getSavingsGoalCategories()
                        .map(api::handleResponse);
            }
        }).open();
    }

    public Flowable<SavingsGoalCategoriesResponse> load() {
        return cache.getRefreshing(BarCode.empty())
                .toFlowable(BackpressureStrategy.LATEST);
    }
}
