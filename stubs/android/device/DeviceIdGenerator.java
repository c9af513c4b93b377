// Stands in for the collector SDK's device id source (not in the tree).
package device;

public interface DeviceIdGenerator {
    String generate();
}
