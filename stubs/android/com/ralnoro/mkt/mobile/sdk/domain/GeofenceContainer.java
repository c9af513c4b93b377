// Stands in for the collector SDK's geofence answer (not in the tree).
package com.ralnoro.mkt.mobile.sdk.domain;

import java.util.List;

public class GeofenceContainer {
    private List<SimpleGeofence> regions;
    private SimpleGeofence boundingRegion;

    public List<SimpleGeofence> getRegions() {
        return regions;
    }

    public SimpleGeofence getBoundingRegion() {
        return boundingRegion;
    }
}
