/*
 * Tracks consecutive failed HTTP responses and the time before which no new request is allowed.
 * onResponseCode updates the failure count and retry time from each status code, and
 * isRequestAllowed reads them; both lock on this instance. The constructor only makes sure the
 * shared clock singletons exist and keeps the ClockUtils one.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class HttpBackoffManager {
    public static final long ONE_DAY_MS = TimeUnit.HOURS.toMillis(24);
    public static final long MAX_BACKOFF_MS = TimeUnit.MINUTES.toMillis(30);
    public long retryAfterMillis;
    public int failureCount;
    public final ClockUtils timeSource;

    public HttpBackoffManager() {
        // Both singletons are created lazily by the first construction and reused by later
        // instances.
        SystemClockSource clockSource = SystemClockSource.instance;
        if (clockSource == null) {
            Pattern pattern = ClockUtils.pattern;
            clockSource = new SystemClockSource();
            SystemClockSource.instance = clockSource;
        }
        if (ClockUtils.instance == null) {
            ClockUtils.instance = new ClockUtils(clockSource);
        }
        this.timeSource = ClockUtils.instance;
    }

    public final synchronized boolean isRequestAllowed() {
        // With zero failures the stored retry time is ignored, so one success reopens requests at
        // once.
        if (failureCount != 0) {
            if (System.currentTimeMillis() <= retryAfterMillis) {
                return false; // Request not allowed
            }
        }
        return true; // Request allowed
    }

    public final void onResponseCode(int httpCode) {
        synchronized (this) {
            // Success codes plus 401 and 404 reset the count without touching retryAfterMillis,
            // which is not read while the count is zero.
            if ((200 <= httpCode && httpCode < 300) || httpCode == 401 || httpCode == 404) {
                synchronized (this) {
                    this.failureCount = 0;
                }
                return;
            }

            this.failureCount++;

            long backoffMs;
            synchronized (this) {
                // The inner synchronized blocks re-enter the monitor already held, so they add no
                // further locking.
                boolean isRecoverable = (httpCode == 429) || (500 <= httpCode && httpCode < 600);

                // The exponent counts milliseconds: at the third failure the wait is 8 ms plus 0
                // to 999 ms of jitter. The 30-minute cap applies only once 2^n exceeds it, from n
                // = 21.
                if (isRecoverable) {
                    // Exponential backoff: 2^failureCount
                    double exponential = Math.pow(2, this.failureCount);

                    // Add jitter
                    long jitter = (long) (Math.random() * 1000.0);

                    // Cap at MAX_BACKOFF_MS
                    backoffMs = (long) Math.min(exponential + jitter, MAX_BACKOFF_MS);
                } else {
                    // Other errors back off for a day.
                    backoffMs = ONE_DAY_MS;
                }
            }

            // The wait runs from now; for example a 400 response blocks requests for a full day.
            this.retryAfterMillis = System.currentTimeMillis() + backoffMs;
        }
    }
}
