/*
 * Keeps delayed customer information in a one-entry Store and offers it in two shapes: load as a
 * refreshing Flowable and getCurrent as a one-shot Single. Because both read the same entry, a
 * value fetched for one is reused by the other. After invalidate, getCurrent fetches anew and open
 * load streams refresh.
 */
package app.repository;

import se.velvivio.api.domain.responses.DelayedCustomerInformationResponse;

import app.cache.Fetcher;

import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import app.service.BankRepository;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

public class DelayedCustomerInfoCache {
    private final Store<DelayedCustomerInformationResponse, BarCode> cache;

    private final BankRepository api;

    public DelayedCustomerInfoCache(BankRepository api) {
        this.api = api;

        // Single-entry cache: the loader ignores its key, and load and getCurrent both use the
        // fixed BarCode.empty() key, so they address the same entry.
        cache = StoreBuilder.<DelayedCustomerInformationResponse>barcode().fetcher(new Fetcher<DelayedCustomerInformationResponse, BarCode>() {
            @Override
            public Single<DelayedCustomerInformationResponse> fetch(BarCode key) {
                return api.serviceFacade()
                        .getDelayedCustomerInformation()
                        .map(api::handleResponse);
            }
        }).open();
    }

    public Flowable<DelayedCustomerInformationResponse> load() {
        return cache.getRefreshing(BarCode.empty())
                .toFlowable(BackpressureStrategy.LATEST);
    }

    public Single<DelayedCustomerInformationResponse> getCurrent() {
        // Emits one value and completes, so a caller that needs the updates that follow invalidate
        // should use load instead.
        return cache.get(BarCode.empty());
    }

    public void invalidate() {
        cache.clear();
    }
}
