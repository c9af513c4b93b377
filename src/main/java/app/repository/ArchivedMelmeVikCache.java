/*
 * Caches the archived electronic invoices response from the BankRepository service facade under a
 * single key. getCurrent returns the stored value, or starts the fetch on first use. invalidate
 * empties the Store, so the next getCurrent goes back to the service.
 */
package app.repository;

import se.velvivio.api.domain.responses.ArchivedMelmeVikResponse;

import app.cache.Fetcher;

import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import app.service.BankRepository;

import io.reactivex.Single;

public class ArchivedMelmeVikCache {
    private final Store<ArchivedMelmeVikResponse, BarCode> cache;

    private final BankRepository api;

    public ArchivedMelmeVikCache(BankRepository api) {
        this.api = api;

        // Single-entry cache: the loader ignores its key, and getCurrent always asks for the fixed
        // BarCode.empty() key.
        this.cache = StoreBuilder.<ArchivedMelmeVikResponse>barcode().fetcher(new Fetcher<ArchivedMelmeVikResponse, BarCode>() {
            @Override
            public Single<ArchivedMelmeVikResponse> fetch(BarCode key) {
                // The raw service result is passed through api.handleResponse, and that method's
                // return value is what Store keeps for later calls.
                return api.serviceFacade()
                        .getArchivedElectronicInvoices()
                        .map(api::handleResponse);
            }
        }).open();
    }

    public Single<ArchivedMelmeVikResponse> getCurrent() {
        return cache.get(BarCode.empty());
    }

    public void invalidate() {
        cache.clear();
    }

}
