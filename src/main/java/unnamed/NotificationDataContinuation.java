/*
 * Task continuation that reads a Bundle result and wraps its notification_data Intent in a
 * NotificationData, or returns null when that entry is absent.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class NotificationDataContinuation implements Continuation {
    /**
     * The continuation holds no state, so one shared instance serves every task.
     */
    public static final NotificationDataContinuation INSTANCE = new NotificationDataContinuation();

    @Override
    public final Object then(Task task) {
        Intent intent;
        intent = ((Bundle) task.getResult()).getParcelable("notification_data");
        if (intent == null) {
            return null;
        }
        return new NotificationData(intent);
    }
}
