// Stands in for the ad SDK's event source handed to SpotListener (not in the tree): the ad view itself.
package com.ralnoro.ia.android.sdk;

public interface AdEvent {
}
