/*
 * Caches the Swish connections response under one key and exposes it as a refreshing Flowable
 * through load and as a one-shot Single through getCurrent. The methods after invalidate are
 * aliases: toFlowable delegates to load, while toSingle, connections and swishConnections delegate
 * to getCurrent. Every accessor therefore reads the same entry, and invalidate affects them all.
 */
package app.repository;

import se.velvivio.api.domain.responses.SwishConnectionsResponse;

import app.cache.Fetcher;

import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import app.service.BankRepository;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

public class SwishConnectionsCache {
    private final Store<SwishConnectionsResponse, BarCode> cache;

    private final BankRepository api;

    public SwishConnectionsCache(BankRepository api) {
        this.api = api;

        // The loader ignores its key. load and getCurrent both use the fixed BarCode.empty() key, so they
        // see the same entry.
        cache = StoreBuilder.<SwishConnectionsResponse>barcode().fetcher(new Fetcher<SwishConnectionsResponse, BarCode>() {
            @Override
            public Single<SwishConnectionsResponse> fetch(BarCode key) {
                return api.serviceFacade()
                        .getSwishConnections()
                        .map(api::handleResponse);
            }
        }).open();

    }

    public Flowable<SwishConnectionsResponse> load() {
        // Subscribers stay attached after the first value and receive a re-fetched response
        // whenever invalidate clears the entry.
        return cache.getRefreshing(BarCode.empty())
                .toFlowable(BackpressureStrategy.LATEST);
    }

    public Single<SwishConnectionsResponse> getCurrent() {
        // Emits the stored response, or fetches it once, then completes; it does not follow later
        // invalidations.
        return cache.get(BarCode.empty());
    }

    public void invalidate() {
        cache.clear();
    }

    /** The names the Swish screens call (BankRepository.swishConnections and swishConnectionsService). */
    public Flowable<SwishConnectionsResponse> toFlowable() {
        return load();
    }

    public Single<SwishConnectionsResponse> toSingle() {
        return getCurrent();
    }

    public Single<SwishConnectionsResponse> connections() {
        return getCurrent();
    }

    /**
     * Like toSingle and connections, this is a plain delegate, so it behaves exactly as
     * getCurrent.
     */
    public Single<SwishConnectionsResponse> swishConnections() {
        return getCurrent();
    }

}
