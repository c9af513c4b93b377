/*
 * Keeps the insurances response from getInsurances in a one-entry Store. load exposes it as a
 * Flowable. Nothing here clears the Store, so a second load is answered from the stored entry
 * while Store retains it.
 */
package app.repository;

import se.velvivio.api.domain.responses.InsurancesResponse;

import app.cache.Fetcher;

import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import app.service.BankRepository;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

public class InsurancesCache {
    private final Store<InsurancesResponse, BarCode> cache;

    private final BankRepository api;

    public InsurancesCache(BankRepository api) {
        this.api = api;

        // The loader never reads its key. Because load always uses BarCode.empty(), there is a single
        // shared entry.
        cache = StoreBuilder.<InsurancesResponse>barcode().fetcher(new Fetcher<InsurancesResponse, BarCode>() {
            @Override
            public Single<InsurancesResponse> fetch(BarCode key) {
                // handleResponse runs inside the Single's map, so an exception it throws becomes
                // an error on the load stream.
                return api.serviceFacade()
                        .getInsurances()
                        .map(api::handleResponse);
            }
        }).open();
    }

    public Flowable<InsurancesResponse> load() {
        return cache.getRefreshing(BarCode.empty())
                .toFlowable(BackpressureStrategy.LATEST);
    }
}
