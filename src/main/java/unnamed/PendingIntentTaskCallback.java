/*
 * Connects a callback to a Task. When zzb delivers a Status and a PendingIntent, both are passed
 * together with the stored TaskCompletionSource to TaskResultUtil.setResult.
 */
package unnamed;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingIntentTaskCallback extends zzq {
    public final TaskCompletionSource taskCompletionSource;

    public PendingIntentTaskCallback(TaskCompletionSource taskcompletionsource) {
        super();
        taskCompletionSource = taskcompletionsource;
    }

    @Override
    public final void zzb(Status status, PendingIntent pendingintent) {
        TaskResultUtil.setResult(status, pendingintent, taskCompletionSource);
    }
}
