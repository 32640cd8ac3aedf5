package tech.velreto.tpdirect.utils;

import android.util.Log;

/**
 * SDK logging; debug lines are written only when debug logging is on.
 */
public final class SDKLog {
    /**
     * Off by default, so debug lines are dropped until setDebug(true).
     */
    private static boolean debug = false;

    private SDKLog() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            // String.valueOf lets a null message log as "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        // Errors are written whatever the debug flag is.
        Log.e(tag, String.valueOf(msg));
    }
}
