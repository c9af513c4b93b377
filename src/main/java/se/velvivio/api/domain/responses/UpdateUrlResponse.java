/*
 * Maps the UpdateUrl key to the field url, readable only through getUrl.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UpdateUrlResponse {
    @JsonProperty("UpdateUrl")
    private String url;

    public UpdateUrlResponse() {
    }

    public String getUrl() {
        return url;
    }
}
