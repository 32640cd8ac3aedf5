/*
 * Builds a histogram of frame durations through a window frame-metrics listener. Each reported
 * frame's total duration is rounded to whole milliseconds, and the count for that millisecond
 * value is incremented in frameCounts[0]. stopTracking detaches an activity: it removes the weak
 * reference to it from the recorder's list and removes the listener from its window.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseIntArray;
import android.view.FrameMetrics;
import android.view.Window;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class FrameMetricsTracker {
    public final FrameMetricsRecorder recorder = new FrameMetricsRecorder();

    public final void stopTracking(Activity activity) {
        FrameMetricsRecorder frameMetricsRecorder = this.recorder;
        ArrayList<WeakReference<Activity>> arrayList = frameMetricsRecorder.activities;
        Iterator<WeakReference<Activity>> it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            WeakReference<Activity> next = it.next();
            // Compared by identity with the referent, so a cleared reference never matches. Only
            // the first match is removed, and the loop breaks at once so the iterator is not used
            // after the list changes.
            if (next.get() == activity) {
                arrayList.remove(next);
                break;
            }
        }
        activity.getWindow().removeOnFrameMetricsAvailableListener(frameMetricsRecorder.frameListener);
    }

    public static final class FrameMetricsRecorder extends RecorderBase {
        public static HandlerThread sThread;
        public SparseIntArray[] frameCounts;
        public final int flags;
        public static Handler sHandler;
        public final ArrayList<WeakReference<Activity>> activities;
        public final Window.OnFrameMetricsAvailableListener frameListener;

        public FrameMetricsRecorder() {
            this.flags = 1;
            // Nine slots are allocated, and all of them start null. The listener counts only into
            // slot 0, so nothing is recorded until that slot is assigned.
            this.frameCounts = new SparseIntArray[9];
            this.activities = new ArrayList<>();
            this.frameListener = new Window.OnFrameMetricsAvailableListener() {
                @Override
                public final void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropCountSinceLastInvocati) {
                    if ((FrameMetricsRecorder.this.flags & 1) != 0) {
                        SparseIntArray array = FrameMetricsRecorder.this.frameCounts[0];
                        // total frame duration in nanoseconds, counted per rounded millisecond
                        long duration = frameMetrics.getMetric(8);
                        if (array != null) {
                            // Adding 500000 before dividing rounds to the nearest millisecond:
                            // 16600000 ns gives 17100000 / 1000000 = 17, and 16400000 ns gives 16.
                            int durationInMs = (int) ((500000 + duration) / 1000000);
                            if (duration >= 0) {
                                int oldValue = array.get(durationInMs);
                                array.put(durationInMs, oldValue + 1);
                            }
                        }
                    }
                }
            };
        }
    }

    public static class RecorderBase {
    }
}
