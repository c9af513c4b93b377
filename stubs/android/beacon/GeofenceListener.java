// Stands in for the collector SDK's beacon callback (not in the tree).
package beacon;

public interface GeofenceListener {
    void onBeaconEntered(String fenceId, BeaconInfo beaconInfo);
}
