/*
 * Runs one upload attempt for an event. It first runs a StorageCleanupSection over the event
 * storage under the sync guard. It then uploads at once when a network is connected, or runs a
 * RetryScheduleSection under the guard when offline. onFinish runs in every outcome, including the
 * early return and exceptions.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.Objects;

public final class RetryUploadRunnable implements Runnable {
    public final int attempt;
    public final EventContext event;
    public final Runnable onFinish;
    public final ServiceBundle uploader;

    public RetryUploadRunnable(ServiceBundle serviceBundle, EventContext eventContext, int i, Runnable runnable) {
        this.uploader = serviceBundle;
        this.event = eventContext;
        this.attempt = i;
        this.onFinish = runnable;
    }

    @Override
    public final void run() {
        EventContext event = this.event;
        int attempt = this.attempt;
        Runnable onFinish = this.onFinish;
        ServiceBundle uploader = this.uploader;
        SyncGuard syncGuard = uploader.syncGuard;
        try {
            EventStorage eventStorage = uploader.eventStorage;
            Objects.requireNonNull(eventStorage);
            syncGuard.runCriticalSection(new StorageCleanupSection(eventStorage));
            // Uses the connectivity system service, and a null active network counts as offline.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.context.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                uploader.upload(event, attempt);
                return;
            }
            // Offline: schedule the upload for a later attempt
            syncGuard.runCriticalSection(new RetryScheduleSection(uploader, event, attempt));
        } catch (SynchronizationException e) {
            RetryScheduler retryScheduler = uploader.retryScheduler;
            attempt++;
            // Example: if the guard throws while attempt is 2, the scheduler receives the event
            // with attempt 3.
            retryScheduler.schedule(event, attempt);
        } finally {
            onFinish.run();
        }
    }
}
