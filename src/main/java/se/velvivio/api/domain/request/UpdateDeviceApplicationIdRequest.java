/*
 * Immutable JSON body holding an old and a new device application id, written from the annotated
 * private fields.
 */
package se.velvivio.api.domain.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UpdateDeviceApplicationIdRequest {

    @JsonProperty("OldId")
    private final String oldId;
    @JsonProperty("NewId")
    private final String newId;

    public UpdateDeviceApplicationIdRequest(String oldId, String newId) {
        this.oldId = oldId;
        this.newId = newId;
    }
}
