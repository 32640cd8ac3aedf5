package unnamed;

import android.util.Log;

/**
 * The app's debug log: tagged lines to logcat.
 */
public final class AppLogger {
    private static final AppLogger INSTANCE = new AppLogger();

    private AppLogger() {
    }

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public static void log(String tag, String message) {
        // A null message is logged as "null" rather than passed to Log.d.
        Log.d(tag, message != null ? message : "null");
    }
}
