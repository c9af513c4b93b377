// Stands in for the collector SDK's Bluetooth beacon scan (not in the tree). Beacon ranging is not
// rebuilt: a scan finds nothing.
package beacon;

public class BeaconScanTask implements Runnable {
    @Override
    public void run() {
    }
}
