// Stands in for the collector SDK's service error body (not in the tree).
package com.ralnoro.mkt.mobile.sdk.domain;

public class ErrorData {
    private int code;
    private String detailedMessage;

    public int getCode() {
        return code;
    }

    public String getDetailedMessage() {
        return detailedMessage;
    }

    public void setDetailedMessage(String detailedMessage) {
        this.detailedMessage = detailedMessage;
    }
}
