/*
 * Caches interest rates separately for each account id, with one Store entry per key. getByAccount
 * builds the key from the id and returns the stored value or fetches it. No clear method exists,
 * so rates already fetched for an account are reused while Store keeps them.
 */
package app.repository;

import se.velvivio.api.domain.responses.InterestRatesResponse;

import app.cache.Fetcher;

import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import app.service.BankRepository;

import io.reactivex.Single;

public class InterestRatesCache {
    private final Store<InterestRatesResponse, BarCode> cache;

    private final BankRepository api;

    public InterestRatesCache(BankRepository api) {
        this.api = api;

        // Keyed per account: the loader passes key.getKey() to interestRates, so different keys fetch
        // separately.
        this.cache = StoreBuilder.<InterestRatesResponse>barcode().fetcher(new Fetcher<InterestRatesResponse, BarCode>() {
            @Override
            public Single<InterestRatesResponse> fetch(BarCode key) {
                return api.serviceFacade()
                        .getInterestRates(key.getKey())
                        .map(api::handleResponse);
            }
        }).open();
    }

    public Single<InterestRatesResponse> getByAccount(String accountId) {
        // For account "1234" the key has type "AccountId" and value "1234", and the loader sends
        // "1234" to getInterestRates.
        return cache.get(new BarCode("AccountId", accountId));
    }
}
