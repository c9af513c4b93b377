// Stands in for the collector SDK's beacon record (not in the tree).
package com.ralnoro.mkt.mobile.sdk.domain;

public class SimpleBeacon {
    private String uuid;
    private short major;
    private short minor;
}
