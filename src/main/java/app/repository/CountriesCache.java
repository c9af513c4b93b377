/*
 * Serves the country list from getBlockCardCountries in a one-entry Store. load is the sole
 * accessor and exposes the entry as a Flowable; no clear method exists here.
 */
package app.repository;

import se.velvivio.api.domain.responses.CountriesResponse;

import app.cache.Fetcher;

import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import app.service.BankRepository;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

public class CountriesCache {
    private final Store<CountriesResponse, BarCode> cache;

    private final BankRepository api;

    public CountriesCache(BankRepository api) {
        this.api = api;

        // The loader ignores its key, and load always passes BarCode.empty(), so all callers share one
        // entry.
        cache = StoreBuilder.<CountriesResponse>barcode().fetcher(new Fetcher<CountriesResponse, BarCode>() {
            @Override
            public Single<CountriesResponse> fetch(BarCode key) {
                return api.serviceFacade()
                        .getBlockCardCountries()
                        .map(api::handleResponse);
            }
        }).open();
    }

    public Flowable<CountriesResponse> load() {
        // On first subscription Store runs the fetcher. Later subscribers get the stored response
        // without a new service call while the entry is held.
        return cache.getRefreshing(BarCode.empty())
                .toFlowable(BackpressureStrategy.LATEST);
    }
}
