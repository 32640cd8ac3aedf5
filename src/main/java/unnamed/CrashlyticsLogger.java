/*
 * Writes alternating key/value string arguments to the Crashlytics log, one log line per pair, and
 * swallows any Exception raised along the way.
 */
package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashlyticsLogger {
    public static void logDefault() {
        // An empty array means the pair loop never runs, so nothing is logged.
        logMessages(new String[0]);
    }

    public static void logMessages(String... strArr) {
        try {
            // i indexes each pair's value: arguments (k0, v0, k1) log v0 only, and an unpaired
            // trailing key is skipped.
            for (int i = 1; i < strArr.length; i += 2) {
                FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
                String str = "(null)";
                // A null key logs "(null)" instead of the value; the concatenation test after it
                // is never null, so the key check alone decides.
                if (strArr[i - 1] != null) {
                    if ((strArr[i - 1] + " / " + strArr[i]) != null) {
                        str = strArr[i];
                    }
                }
                instance.log(str);
                String key = strArr[i - 1];
                String value = strArr[i];
            }
        } catch (Exception unused) {
        }
    }
}
