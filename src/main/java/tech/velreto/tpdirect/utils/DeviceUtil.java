package tech.velreto.tpdirect.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Device identifiers that make up the SDK's device identifier.
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    /**
     * The hardware serial is not readable by apps on current Android; "unknown" is returned then.
     */
    public static String getSerial(Context context) {
        // context is not used; the serial comes from Build.
        try {
            String serial = Build.SERIAL;
            // Any exception while reading the serial also yields "unknown".
            return serial == null ? Build.UNKNOWN : serial;
        } catch (Exception e) {
            return Build.UNKNOWN;
        }
    }

    public static String getAndroidId(Context context) {
        // A null context gives null, not an id, so callers must allow for it.
        if (context == null) {
            return null;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
