/*
 * Records the outcome of a remote config fetch once its Task completes, and passes the same Task
 * through unchanged. Success stores status -1 together with the fetch time in epoch milliseconds.
 * A throttled failure stores 2 and any other failure stores 1, both leaving the last fetch time as
 * it was. Each write is made while holding the monitor of handler.g's b field.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Date;

public final class FetchCompleteContinuation implements Continuation {
    public final ConfigFetchHandler handler;
    public final Date fetchTime;

    public FetchCompleteContinuation(ConfigFetchHandler configFetchHandler, Date date) {
        this.handler = configFetchHandler;
        this.fetchTime = date;
    }

    @Override
    public final Object then(Task task) {
        // Throws NullPointerException here if the handler is null, before any task state is read.
        this.handler.getClass();
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.d dVar = this.handler.g;
            Date date = this.fetchTime;
            synchronized (dVar.b) {
                dVar.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            // A failed task with no exception writes nothing and is returned as is.
            if (exception == null) {
                return task;
            }
            if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                com.google.firebase.remoteconfig.internal.d dVar2 = this.handler.g;
                synchronized (dVar2.b) {
                    dVar2.a.edit().putInt("last_fetch_status", 2).apply();
                }
            } else {
                com.google.firebase.remoteconfig.internal.d dVar3 = this.handler.g;
                synchronized (dVar3.b) {
                    dVar3.a.edit().putInt("last_fetch_status", 1).apply();
                }
            }
        }
        return task;
    }
}
