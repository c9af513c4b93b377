/*
 * Mutable holder for a reply that carries a start token, request and session ids, a raw response
 * string and an OrderStatus. Jackson builds it through the no-arg constructor and the public
 * setters, matching each PascalCase key to its field.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

import se.velvivio.api.domain.OrderStatus;

public class CytaTorInitResponse {
    @JsonProperty("AutostartToken")
    private String autostartToken;

    @JsonProperty("RequestId")
    private String requestId;

    @JsonProperty("Response")
    private String response;

    @JsonProperty("SessionId")
    private String sessionId;

    /**
     * Parsed into OrderStatus rather than kept as text, so a Status value that type cannot
     * represent makes Jackson fail the whole read.
     */
    @JsonProperty("Status")
    private OrderStatus status;

    public CytaTorInitResponse() {
    }

    public String getAutostartToken() {
        return this.autostartToken;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public String getResponse() {
        return this.response;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public OrderStatus getStatus() {
        return this.status;
    }

    public void setAutostartToken(String autostartToken) {
        this.autostartToken = autostartToken;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }
}
