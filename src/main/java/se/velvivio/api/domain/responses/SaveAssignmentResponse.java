/*
 * Mutable holder for a saved Assignment plus a ProposedNewDate kept as a raw string; Jackson fills
 * both through the no-arg constructor and the setters, and leaves null for absent keys.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

import se.velvivio.api.domain.Assignment;

public class SaveAssignmentResponse {
    @JsonProperty("Assignment")
    private Assignment assignment;

    @JsonProperty("ProposedNewDate")
    private String proposedNewDate;

    public SaveAssignmentResponse() {
    }

    public Assignment getAssignment() {
        return assignment;
    }

    public String getProposedNewDate() {
        return proposedNewDate;
    }

    public void setAssignment(Assignment assignment) {
        this.assignment = assignment;
    }

    public void setProposedNewDate(String proposedNewDate) {
        this.proposedNewDate = proposedNewDate;
    }
}
