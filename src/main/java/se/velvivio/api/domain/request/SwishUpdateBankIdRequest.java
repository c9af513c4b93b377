/*
 * Extends SwishUpdate with a RequestId string that is serialized alongside the fields the
 * superclass carries.
 */
package se.velvivio.api.domain.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import se.velvivio.api.domain.SwishUpdate;

public class SwishUpdateBankIdRequest extends SwishUpdate {
    @JsonProperty("RequestId")
    private String requestId;

    /**
     * Each parameter carries its JSON name, so Jackson can bind incoming keys to arguments. The
     * five SwishUpdate values go to the superclass constructor, and the boxed Integer and Boolean
     * types let absent values stay null.
     */
    public SwishUpdateBankIdRequest(
        @JsonProperty("RequestId") String requestId,
        @JsonProperty("AccountId") String accountId,
        @JsonProperty("MaxAmountPerTransaction") Integer maxAmountPerTransaction,
        @JsonProperty("SendSwish") Boolean sendSwish,
        @JsonProperty("SwishId") String swishId,
        @JsonProperty("TemporaryAmount") Integer temporaryAmount
    ) {
        super(accountId, maxAmountPerTransaction, sendSwish, swishId, temporaryAmount);
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

}
