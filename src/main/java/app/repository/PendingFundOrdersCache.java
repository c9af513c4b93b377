/*
 * Caches pending fund orders per fund depot, one Store entry per depot id. load(fundDepotId)
 * streams that depot's entry, and invalidate(fundDepotId) clears only that entry, so other depots
 * keep their cached orders. findOrder is a plain search over a caller-supplied list and does not
 * use the Store.
 */
package app.repository;

import java.util.List;

import se.velvivio.api.domain.FundPendingOrder;
import se.velvivio.api.domain.responses.PendingFundOrdersResponse;

import app.cache.Fetcher;

import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import app.service.BankRepository;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

public class PendingFundOrdersCache {
    private final Store<PendingFundOrdersResponse, BarCode> cache;

    private final BankRepository api;

    public PendingFundOrdersCache(BankRepository api) {
        this.api = api;


        // One entry per key. The loader passes key.getKey() to pendingFundOrders instead of ignoring
        // it.
        cache = StoreBuilder.<PendingFundOrdersResponse>barcode().fetcher(new Fetcher<PendingFundOrdersResponse, BarCode>() {
            @Override
            public Single<PendingFundOrdersResponse> fetch(BarCode key) {
                return api.serviceFacade()
                        .getPendingFundOrders(key.getKey())
                        .map(api::handleResponse);
            }
        }).open();

    }

    public FundPendingOrder findOrder(List<FundPendingOrder> orders, String orderId) {
        // Returns the first order whose id equals orderId. It returns null when no order matches
        // or the list is empty, and an order with a null id throws NullPointerException.
        for (FundPendingOrder holding : orders) {
            if (holding.getId().equals(orderId)) {
                return holding;
            }
        }

        return null;
    }

    public Flowable<PendingFundOrdersResponse> load(String fundDepotId) {
        // Depot "D1" maps to key type "FundDepotId" with value "D1", which the loader forwards
        // unchanged to getPendingFundOrders.
        return cache.getRefreshing(new BarCode("FundDepotId", fundDepotId))
                .toFlowable(BackpressureStrategy.LATEST);
    }

    public void invalidate(String fundDepotId) {
        // This must build the same type and value as load, or the clear would miss the entry that
        // load reads.
        cache.clear(new BarCode("FundDepotId", fundDepotId));
    }

}
