/*
 * Caches the personal device list from getPersonalDevices in a one-entry Store. load streams the
 * list, and invalidate clears it so a refresh can be forced.
 */
package app.repository;

import se.velvivio.api.domain.PersonalTelmeNoList;

import app.cache.Fetcher;

import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import app.service.BankRepository;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

public class PersonalSecurityDevicesCache {
    private final Store<PersonalTelmeNoList, BarCode> cache;

    private final BankRepository api;

    public PersonalSecurityDevicesCache(BankRepository api) {
        this.api = api;

        // Single-entry cache: the loader never reads its key, and load and clearCache act on the
        // one BarCode.empty() entry.
        cache = StoreBuilder.<PersonalTelmeNoList>barcode().fetcher(new Fetcher<PersonalTelmeNoList, BarCode>() {
            @Override
            public Single<PersonalTelmeNoList> fetch(BarCode key) {
                return api.serviceFacade()
                        .getPersonalDevices()
                        .map(api::handleResponse);
            }
        }).open();
    }

    public Flowable<PersonalTelmeNoList> load() {
        // LATEST leaves a slow subscriber with only the newest list.
        return cache.getRefreshing(BarCode.empty())
                .toFlowable(BackpressureStrategy.LATEST);
    }

    public void invalidate() {
        // clear() without a key empties every entry the Store holds; here that is the single entry
        // load reads. Active load streams are then fetched again.
        cache.clear();
    }

}
