/*
 * Wraps the PendingOrders list; Jackson fills the private field directly, so getPendingOrders
 * returns null if the key was absent.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import se.velvivio.api.domain.FundPendingOrder;

public class PendingFundOrdersResponse {
    @JsonProperty("PendingOrders")
    private List<FundPendingOrder> pendingOrders;

    public PendingFundOrdersResponse() {
    }

    public List<FundPendingOrder> getPendingOrders() {
        return pendingOrders;
    }
}
