// Stands in for the collector SDK's device details sent with an identity (not in the tree).
package app.collector;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public final class IdentityVariables {
    private IdentityVariables() {
    }

    public static Map<String, String> collect(Context context) {
        Map<String, String> variables = new HashMap<>();
        variables.put("device_model", Build.MODEL);
        variables.put("os_version", Build.VERSION.RELEASE);
        return variables;
    }
}
