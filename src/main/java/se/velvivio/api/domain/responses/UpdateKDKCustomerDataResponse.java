/*
 * Reads the KDKId key into kdkId by field access; getKdkId returns it or null.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UpdateKDKCustomerDataResponse {
    @JsonProperty("KDKId")
    private String kdkId;

    public UpdateKDKCustomerDataResponse() {
    }

    public String getKdkId() {
        return kdkId;
    }
}
