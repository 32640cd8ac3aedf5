package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Permission checks; each answers PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        // A null permission fails here with a clear message.
        if (permission == null) {
            throw new IllegalArgumentException("permission must be non-null");
        }
        // Answers 0 when granted.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int checkPermission(Context context, String permission) {
        // Same answer as checkSelfPermission.
        return checkSelfPermission(context, permission);
    }
}
