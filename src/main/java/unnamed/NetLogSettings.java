/*
 * Reads the Cronet netlog trace system property, returning heavily_redacted when it is unset.
 */
package unnamed;

import android.os.SystemProperties;

public final class NetLogSettings {
    public static String getNetLogTraceSetting() {
        return SystemProperties.get("debug.cronet.trace_netlog", "heavily_redacted");
    }
}
