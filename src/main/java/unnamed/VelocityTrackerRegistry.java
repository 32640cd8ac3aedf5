/*
 * Process-wide map from VelocityTracker to per-tracker data. Weak keys let an entry disappear once
 * its tracker is otherwise unreachable.
 */
package unnamed;

import android.view.VelocityTracker;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class VelocityTrackerRegistry {
    public static final class AxisVelocityReader {
        public static float getAxisVelocity(VelocityTracker vt, int axis) {
            return vt.getAxisVelocity(axis);
        }
    }

    public static final Map<VelocityTracker, VelocityTrackerData> trackers;

    static {
        // The synchronized wrapper guards single calls only; iterating the map still needs a
        // manual lock on it.
        trackers = Collections.synchronizedMap(new WeakHashMap<VelocityTracker, VelocityTrackerData>());
    }
}
