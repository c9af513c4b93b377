// Stands in for the collector SDK's session state (not in the tree).
package com.ralnoro.mkt.mobile.sdk.domain;

public class SessionData {
    private String currentSessionId;
    private String currentLoadId;
    private boolean firstSession;
    private int deviceIdSeed;

    public String getCurrentSessionId() {
        return currentSessionId;
    }

    public void setCurrentSessionId(String currentSessionId) {
        this.currentSessionId = currentSessionId;
    }

    public String getCurrentLoadId() {
        return currentLoadId;
    }

    public void setFirstSession(boolean firstSession) {
        this.firstSession = firstSession;
    }

    public int getDeviceIdSeed() {
        return deviceIdSeed;
    }

    public void setDeviceIdSeed(int deviceIdSeed) {
        this.deviceIdSeed = deviceIdSeed;
    }
}
