package unnamed;

import android.content.SharedPreferences;

/**
 * Writes one string preference.
 */
public final class PrefUtils {

    private PrefUtils() {
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        // apply() updates memory at once and writes to disk in the background.
        prefs.edit().putString(key, value).apply();
    }

    public static void saveString(SharedPreferences prefs, String key, String value) {
        putString(prefs, key, value);
    }
}
