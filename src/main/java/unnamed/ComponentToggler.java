/*
 * Turns one app component on or off through the package manager, and skips the write when the
 * current state already matches the request.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.annotation.NonNull;

public final class ComponentToggler {
    static {
        Logger2.makeTag("PackageManagerHelper");
    }

    public static void setComponentEnabled(@NonNull Context context, @NonNull Class<?> cls, boolean enabled) {
        try {
            String name = cls.getName();
            int componentEnabledSetting = context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, name));
            // Only state 1 counts as enabled. With the default state 0, a request to disable
            // returns early, while a request to enable writes 1.
            if (enabled == (componentEnabledSetting != 0 && componentEnabledSetting == 1)) {
                Logger2.getInstance().getClass();
                return;
            }
            // Writes 1 to enable or 2 to disable. The last argument, 1, is DONT_KILL_APP.
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), enabled ? 1 : 2, 1);
            Logger2.getInstance().getClass();
        } catch (Exception e) {
            Logger2.getInstance().getClass();
        }
    }
}
