// Stands in for the collector SDK's geofence record (not in the tree).
package com.ralnoro.mkt.mobile.sdk.domain;

import java.util.List;

public class SimpleGeofence {
    private String id;
    private double latitude;
    private double longitude;
    private float radius;
    private List<SimpleBeacon> beacons;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public List<SimpleBeacon> getBeacons() {
        return beacons;
    }
}
