/*
 * Holds the RequestId, PinBlock, ResponseCode and Pan4 values read from JSON, with no setters
 * after construction.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DigitalPinCollectResponse {

    @JsonProperty("RequestId")
    private String requestId;
    @JsonProperty("PinBlock")
    private String pinBlock;
    /**
     * A primitive int, so a missing key leaves 0 and never null.
     */
    @JsonProperty("ResponseCode")
    private int responseCode;
    @JsonProperty("Pan4")
    private String pan4;

    /**
     * Jackson needs this constructor: it creates the object empty and then writes the annotated
     * private fields.
     */
    public DigitalPinCollectResponse() {

    }

    public String getPan4() {
        return pan4;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public DigitalPinCollectResponse(String requestId, String pinBlock, int responseCode, String pan4) {
        this.requestId = requestId;
        this.pinBlock = pinBlock;
        this.responseCode = responseCode;
        this.pan4 = pan4;
    }
}
