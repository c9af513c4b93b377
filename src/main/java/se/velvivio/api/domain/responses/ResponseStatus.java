/*
 * Jackson fills the four private fields by their JSON names, and the getters only read them. Only
 * the client message can be replaced afterwards, through its setter. Fields missing from the JSON
 * keep the Java defaults 0, false and null.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The status every response carries next to its body.
 */
public class ResponseStatus {
    @JsonProperty("Code")
    private int code;

    @JsonProperty("IsOK")
    private boolean isOK;

    @JsonProperty("ServerMessage")
    private String serverMessage;

    @JsonProperty("ClientMessage")
    private String clientMessage;

    public int getCode() {
        return code;
    }

    public boolean isOK() {
        return isOK;
    }

    public String getServerMessage() {
        return serverMessage;
    }

    public String getClientMessage() {
        return clientMessage;
    }

    public void setClientMessage(String clientMessage) {
        this.clientMessage = clientMessage;
    }
}
