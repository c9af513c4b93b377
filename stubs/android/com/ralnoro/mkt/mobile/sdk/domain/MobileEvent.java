// Stands in for the collector SDK's event record (not in the tree).
package com.ralnoro.mkt.mobile.sdk.domain;

import java.util.Date;
import java.util.Map;

public class MobileEvent {
    public enum SessionIndicator { NONE, NO_NEW_SESSION, FORCE_NEW_SESSION }

    private String eventType;
    private Map<String, String> eventAttributes;
    private SessionIndicator sessionIndicator;
    private Date eventDateTime;
    private String deviceId;
    private String appId;
    private long csi;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public Map<String, String> getEventAttributes() {
        return eventAttributes;
    }

    public void setEventAttributes(Map<String, String> eventAttributes) {
        this.eventAttributes = eventAttributes;
    }

    public void setSessionIndicator(SessionIndicator sessionIndicator) {
        this.sessionIndicator = sessionIndicator;
    }

    public Date getEventDateTime() {
        return eventDateTime;
    }

    public void setEventDateTime(Date eventDateTime) {
        this.eventDateTime = eventDateTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /** The client session index the events are posted under. */
    public long getcsi() {
        return csi;
    }
}
