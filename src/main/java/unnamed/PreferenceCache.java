/*
 * Holds a SharedPreferences handle per instance and a static, untyped map shared by all instances.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import java.util.HashMap;

@SuppressLint("ApplySharedPref")
public final class PreferenceCache {
    public static final HashMap cache = new HashMap();
    public SharedPreferences preferences;
}
