package app.repository;

import java.util.List;

import se.velvivio.api.domain.FundPendingOrder;
import se.velvivio.api.domain.responses.PendingFundOrdersResponse;

import app.cache.c_2;

import v5.a_2;
import v5.b0_2;
import v5.c0_2;

import app.service.BankRepository;

import t7.BackpressureStrategy;
import t7.Flowable;
import t7.q_2;

public class PendingFundOrdersCache {
    private final b0_2<PendingFundOrdersResponse, a_2> cache;

    private final BankRepository api;

    public PendingFundOrdersCache(BankRepository api) {
        this.api = api;


        // One entry per key. The loader passes key.b() to pendingFundOrders instead of ignoring
        // it.
        cache = c0_2.a().a(new c_2<PendingFundOrdersResponse, a_2>() {
            @Override
            public q_2<PendingFundOrdersResponse> a(a_2 key) {
                return api.serviceFacade()
                        .pendingFundOrders(key.b())
                        .w(api::handleResponse);
            }
        }).b();

    }

    /**
     * Returns the first order whose id equals orderId, or null for an empty list or no match. An
     * order with a null id throws NullPointerException.
     */
    public FundPendingOrder findOrder(List<FundPendingOrder> orders, String orderId) {
        for (FundPendingOrder holding : orders) {
            if (holding.getId().equals(orderId)) {
                return holding;
            }
        }

        return null;
    }

    public Flowable<PendingFundOrdersResponse> load(String fundDepotId) {
        return cache.b(new a_2("FundDepotId", fundDepotId))
                .toFlowable(BackpressureStrategy.LATEST);
    }

    /**
     * Must use the same "FundDepotId" label as load, or it removes a different entry from the one
     * load uses.
     */
    public void clearByFundDepot(String fundDepotId) {
        cache.a(new a_2("FundDepotId", fundDepotId));
    }

}
