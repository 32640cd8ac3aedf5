/*
 * Samples heap use of the running process for performance gauges. startCollecting records the
 * period and schedules a DispatchTask on a private single-thread scheduled executor, starting at
 * once and repeating at a fixed rate. buildSample turns a PerfTimer into a message holding a
 * timestamp and the used memory in kilobytes.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.google.firebase.perf.util.StorageUnit;
import com.google.protobuf.GeneratedMessageLite;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class MemoryGaugeManager {
    public static final PerfLogger LOGGER = PerfLogger.getInstance();
    public final ScheduledExecutorService executor;
    /**
     * Holds -1 until startCollecting sets it.
     */
    public long samplePeriodMs;
    public final ConcurrentLinkedQueue<com.google.firebase.perf.v1.b_2> pendingSamples;
    public final Runtime runtime;
    public ScheduledFuture gaugeTask;

    @SuppressLint("ThreadPoolCreation")
    public MemoryGaugeManager() {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        Runtime runtime = Runtime.getRuntime();
        this.gaugeTask = null;
        this.samplePeriodMs = -1L;
        this.executor = executor;
        this.pendingSamples = new ConcurrentLinkedQueue<>();
        this.runtime = runtime;
    }

    /**
     * Synchronized so that concurrent starts do not interleave updates to the period and the task.
     * A rejected schedule, as when the executor has been shut down, is logged as a warning and
     * leaves gaugeTask unchanged.
     */
    public synchronized void startCollecting(long periodMs, PerfTimer appState) {
        this.samplePeriodMs = periodMs;
        try {
            this.gaugeTask = this.executor.scheduleAtFixedRate(
                    new DispatchTask(1, this, appState),
                    0L,
                    periodMs,
                    TimeUnit.MILLISECONDS
            );
        } catch (RejectedExecutionException exception) {
            exception.getMessage();
            LOGGER.warn();
        }
    }

    /**
     * Returns null when no PerfTimer is given. The timestamp is the timer's wall clock in
     * microseconds plus its elapsed microseconds. Used memory is total minus free heap, converted
     * from bytes to kilobytes and passed through NumberUtils.toIntSaturated, so 3,145,728 used
     * bytes become 3072.
     */
    public com.google.firebase.perf.v1.b_2 buildSample(PerfTimer triggerAppState) {
        if (triggerAppState == null) {
            return null;
        }
        long timestampMs = triggerAppState.wallClockMicros + triggerAppState.elapsedMicros();
        GeneratedMessageLite.a builder = com.google.firebase.perf.v1.b_2.A();
        builder.n();
        com.google.firebase.perf.v1.b_2.y((com.google.firebase.perf.v1.b_2) builder.b, timestampMs);
        StorageUnit unit = StorageUnit.BYTES;
        Runtime rt = this.runtime;
        int usedMemoryKb = NumberUtils.toIntSaturated(unit.toKilobytes(rt.totalMemory() - rt.freeMemory()));
        builder.n();
        com.google.firebase.perf.v1.b_2.z((com.google.firebase.perf.v1.b_2) builder.b, usedMemoryKb);
        return (com.google.firebase.perf.v1.b_2) builder.l();
    }
}
