/*
 * Mutable holder for a list of SwishConnection entries and a SwishModifyEnabled flag, filled by
 * Jackson through the no-arg constructor and the setters.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import se.velvivio.api.domain.SwishConnection;

public class SwishConnectionsResponse {

    @JsonProperty("SwishConnections")
    private List<SwishConnection> swishConnections;
    /**
     * Primitive boolean, so an absent key reads as false.
     */
    @JsonProperty("SwishModifyEnabled")
    private boolean swishModifyEnabled;


    public SwishConnectionsResponse() {
    }

    public List<SwishConnection> getSwishConnections() {
        return this.swishConnections;
    }

    public boolean isSwishModifyEnabled() {
        return this.swishModifyEnabled;
    }

    public void setSwishConnections(List<SwishConnection> swishConnections) {
        this.swishConnections = swishConnections;
    }

    public void setSwishModifyEnabled(boolean swishModifyEnabled) {
        this.swishModifyEnabled = swishModifyEnabled;
    }
}
