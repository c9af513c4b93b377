/*
 * Wraps the TransferBanks list; with no setter, Jackson fills the private field directly, and the
 * getter returns it or null.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import se.velvivio.api.domain.TransferBank;

public class TransferBanksResponse {
    @JsonProperty("TransferBanks")
    private List<TransferBank> transferBanks;

    public TransferBanksResponse() {
    }

    public List<TransferBank> getTransferBanks() {
        return transferBanks;
    }
}
