/*
 * Serves the budget groups response from a single-entry Store backed by the service facade. load
 * returns a Flowable that emits the cached value and performs the fetch on first subscription. No
 * method here clears the entry, so nothing in this class forces a re-fetch.
 */
package app.repository;

import se.velvivio.api.domain.responses.BudgetGroupsResponse;

import app.cache.Fetcher;

import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import app.service.BankRepository;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

public class BudgetGroupsCache {
    private final Store<BudgetGroupsResponse, BarCode> cache;

    private final BankRepository api;

    public BudgetGroupsCache(BankRepository api) {
        this.api = api;


        // The loader does not read its key, and load always passes BarCode.empty(), so there is one shared
        // entry.
        cache = StoreBuilder.<BudgetGroupsResponse>barcode().fetcher(new Fetcher<BudgetGroupsResponse, BarCode>() {
            @Override
            public Single<BudgetGroupsResponse> fetch(BarCode key) {
                return api.serviceFacade()
                        .getBudgetGroups()
                        .map(api::handleResponse);
            }
        }).open();
    }

    public Flowable<BudgetGroupsResponse> load() {
        // Converting with LATEST means a backed-up subscriber receives only the most recent
        // response rather than a queue of them.
        return cache.getRefreshing(BarCode.empty())
                .toFlowable(BackpressureStrategy.LATEST);
    }
}
