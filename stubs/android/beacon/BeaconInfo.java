// Stands in for the collector SDK's ranged beacon (not in the tree).
package beacon;

public class BeaconInfo {
    private final String uuid;
    private final Short major;
    private final Short minor;

    public BeaconInfo(String uuid, Short major, Short minor) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
    }

    public String getUuid() {
        return uuid;
    }

    public Short getMajor() {
        return major;
    }

    public Short getMinor() {
        return minor;
    }
}
