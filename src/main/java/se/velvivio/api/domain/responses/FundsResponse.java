/*
 * Read-only wrapper that Jackson fills with the Funds list through the private field.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import se.velvivio.api.domain.Fund;

public class FundsResponse {
    @JsonProperty("Funds")
    private List<Fund> funds;

    public List<Fund> getFunds() {
        return this.funds;
    }
}
