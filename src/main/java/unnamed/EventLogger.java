package unnamed;

import android.os.Bundle;

/**
 * Declares one callback that records a named event with its parameters.
 */
public interface EventLogger {
    void logEvent(String origin, String name, Bundle params, long timestamp);
}
