package unnamed;

import android.os.Build;

/**
 * Static check for whether the device runs Android 8.0, API level 26, or later.
 */
public final class SdkVersions {
    public SdkVersions() {
    }

    public static boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
