package unnamed;

import android.util.Log;

/**
 * Trace log of the no-meter alert and of the page sequence ("checkSeq"), written to logcat under
 * the given tag.
 */
public final class NoMeterLogger {
    private NoMeterLogger() {
    }

    public static void log(String tag, String message) {
        // A null message is written as the text "null".
        Log.i(tag, message != null ? message : "null");
    }
}
