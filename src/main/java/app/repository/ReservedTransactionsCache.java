/*
 * Caches reserved transactions per account, one Store entry for each account id. load(accountId)
 * streams that account's entry, and clearAccount(accountId) removes only that entry. One account
 * can therefore be refreshed without touching the others.
 */
package app.repository;

import se.velvivio.api.domain.responses.ReservedTransactionsResponse;

import app.cache.Fetcher;

import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import app.service.BankRepository;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

public class ReservedTransactionsCache {
    private final Store<ReservedTransactionsResponse, BarCode> cache;

    private final BankRepository api;

    public ReservedTransactionsCache(BankRepository api) {
        this.api = api;

        // One entry per key. Unlike the single-entry caches, the loader passes key.getKey() on to
        // reservedTransactions.
        cache = StoreBuilder.<ReservedTransactionsResponse>barcode().fetcher(new Fetcher<ReservedTransactionsResponse, BarCode>() {
            @Override
            public Single<ReservedTransactionsResponse> fetch(BarCode key) {
                return api.serviceFacade()
                        .getReservedTransactions(key.getKey())
                        .map(api::handleResponse);
            }
        }).open();

    }

    public Flowable<ReservedTransactionsResponse> load(String accountId) {
        // For account "A" the key has type "AccountId" and value "A", and the loader passes "A" to
        // getReservedTransactions. A later clearAccount("A") makes this stream fetch again.
        return cache.getRefreshing(new BarCode("AccountId", accountId)).toFlowable(BackpressureStrategy.LATEST);
    }

    public void clearAccount(String accountId) {
        // The key must match load's "AccountId" type and value exactly, because BarCode equality
        // compares both.
        cache.clear(new BarCode("AccountId", accountId));
    }


}
