// Stands in for the collector SDK's beacon scan factory (not in the tree).
package beacon;

import com.ralnoro.mkt.mobile.sdk.domain.SimpleBeacon;

import java.util.List;

public final class BeaconScanner {
    private BeaconScanner() {
    }

    public static BeaconScanTask createScanTask(List<SimpleBeacon> beacons, String regionId, GeofenceListener listener) {
        return new BeaconScanTask();
    }
}
