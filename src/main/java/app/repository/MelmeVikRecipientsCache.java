/*
 * Keeps the MelmeVik recipients response from getMelmeVikRecipients in a one-entry Store. load
 * streams the entry. invalidate clears the Store so the list is fetched again, and open load
 * streams then receive the new list.
 */
package app.repository;

import se.velvivio.api.domain.responses.MelmeVikRecipientsResponse;

import app.cache.Fetcher;

import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import app.service.BankRepository;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

public class MelmeVikRecipientsCache {
    private final Store<MelmeVikRecipientsResponse, BarCode> cache;

    private final BankRepository api;

    public MelmeVikRecipientsCache(BankRepository api) {
        this.api = api;

        // The loader ignores its key. load uses only the fixed BarCode.empty() key, so each load uses one
        // shared entry.
        this.cache = StoreBuilder.<MelmeVikRecipientsResponse>barcode().fetcher(new Fetcher<MelmeVikRecipientsResponse, BarCode>() {
            @Override
            public Single<MelmeVikRecipientsResponse> fetch(BarCode key) {
                return api.serviceFacade()
                        .getMelmeVikRecipients()
                        .map(api::handleResponse);
            }
        }).open();
    }

    public Flowable<MelmeVikRecipientsResponse> load() {
        // A subscriber first gets the cached list, or waits for the fetch if the Store is empty.
        // It then gets each re-fetched list after invalidate.
        return cache.getRefreshing(BarCode.empty())
                .toFlowable(BackpressureStrategy.LATEST);
    }

    public void invalidate() {
        cache.clear();
    }

}
