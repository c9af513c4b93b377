/*
 * Immutable result of a bank lookup: whether it was found, whether it is on an alert list, and a
 * name.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class BankInfoResponse {
    private final boolean found;
    private final boolean onAlertList;
    private final String name;

    /**
     * Marked as the Jackson creator so the final fields can be set. A missing Found or OnAlertList
     * key becomes false, and a missing Name becomes null.
     */
    @JsonCreator
    public BankInfoResponse(
        @JsonProperty(value = "Found") boolean found,
        @JsonProperty(value = "OnAlertList") boolean onAlertList,
        @JsonProperty(value = "Name") String name
    ) {
        this.found = found;
        this.onAlertList = onAlertList;
        this.name = name;
    }

    public boolean getFound() {
        return found;
    }

    public String getName() {
        return name;
    }

    public boolean getOnAlertList() {
        return onAlertList;
    }

}
