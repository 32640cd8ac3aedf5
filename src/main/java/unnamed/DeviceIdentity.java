package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * Hardware description sent with a device request.
 */
public final class DeviceIdentity {

    private DeviceIdentity() {
    }

    public static String collect(Context context) {
        // The fields are joined with no separator, so "ab"+"c" and "a"+"bc" give the same text.
        return Build.MANUFACTURER + Build.MODEL + Build.BRAND + Build.DEVICE + Build.PRODUCT;
    }
}
