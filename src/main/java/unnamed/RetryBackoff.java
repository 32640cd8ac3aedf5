/*
 * Tracks a retry attempt count and the time at which the next retry may run. The count starts at
 * 1, so the first computed delay is the initial one.
 */
package unnamed;

public final class RetryBackoff {

    public final com.google.android.gms.measurement.internal.d service;
    public int attempts;
    public long nextRetryTime;

    public RetryBackoff(com.google.android.gms.measurement.internal.d service) {
        this.service = service;
        this.attempts = 1;
        this.nextRetryTime = computeNextRetryTime();
    }

    public final long computeNextRetryTime() {
        com.google.android.gms.measurement.internal.d service = this.service;
        Validation2.checkNotNull(service);
        long j = (Long) MeasurementFlags.initialRetryDelay.get(null);
        long j2 = (Long) MeasurementFlags.maxRetryDelay.get(null);
        // Doubles the delay once per earlier attempt, stopping at the maximum
        for (int i = 1; i < this.attempts; i++) {
            j += j;
            if (j >= j2) {
                break;
            }
        }
        service.zzaZ().getClass();
        // Example: initial 1000 ms, maximum 5000 ms, attempts 4. The delay goes 2000, then 4000,
        // then 8000 and stops there; min caps it at 5000 ms.
        return System.currentTimeMillis() + Math.min(j, j2);
    }
}
