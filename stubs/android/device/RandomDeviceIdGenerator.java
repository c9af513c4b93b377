// Stands in for the collector SDK's random device id (not in the tree): 32 hex digits.
package device;

import java.util.UUID;

public class RandomDeviceIdGenerator implements DeviceIdGenerator {
    @Override
    public String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
