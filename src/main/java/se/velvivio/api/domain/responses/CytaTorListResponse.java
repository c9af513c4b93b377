/*
 * Immutable reply that Jackson reads through the @JsonCreator constructor, which is why both
 * fields can be final.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class CytaTorListResponse {
    @JsonProperty("ListUrl")
    private final String listUrl;

    @JsonProperty("CanList")
    private final boolean canList;

    @JsonCreator
    public CytaTorListResponse(@JsonProperty("ListUrl") String listUrl, @JsonProperty("CanList") boolean canList) {
        this.listUrl = listUrl;
        this.canList = canList;
    }

    /**
     * The name does not follow bean getter style, so writing this value out relies on the field
     * annotation.
     */
    public boolean canList() {
        return canList;
    }

    public String getListUrl() {
        return listUrl;
    }
}
