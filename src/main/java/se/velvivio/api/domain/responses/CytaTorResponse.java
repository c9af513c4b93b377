/*
 * Immutable single-value reply that Jackson builds through the @JsonCreator constructor; an absent
 * NumberOfBankIds key gives 0 unless the mapper is set to reject missing creator properties.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class CytaTorResponse {
    @JsonProperty("NumberOfBankIds")
    private final int numberOfBankIds;

    @JsonCreator
    public CytaTorResponse(@JsonProperty("NumberOfBankIds") int numberOfBankIds) {
        this.numberOfBankIds = numberOfBankIds;
    }

    public int getNumberOfBankIds() {
        return numberOfBankIds;
    }
}
