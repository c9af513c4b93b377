/*
 * Holds only the ProposedNewDate key as a raw string, filled by field access and null when absent.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ValidatePendingAssignmentResponse {
    @JsonProperty("ProposedNewDate")
    private String proposedNewDate;

    public ValidatePendingAssignmentResponse() {
    }

    public String getProposedNewDate() {
        return proposedNewDate;
    }
}
