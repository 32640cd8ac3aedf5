/*
 * Handles message 1 by asking the availability holder for the status of this context at the
 * required version. For four status codes it shows a notification carrying a resolution intent,
 * and it drops every other message.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.base.zao;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("HandlerLeak")
public final class ErrorNotificationHandler extends zao {
    public final ApiAvailabilityHolder availability;
    public final Context appContext;

    public ErrorNotificationHandler(ApiAvailabilityHolder apiAvailabilityHolder, Context context) {
        // A Handler needs a looper, so this uses the calling thread's looper if it has one and the
        // main thread's otherwise.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.availability = apiAvailabilityHolder;
        // Keeps the application context instead of the caller's context, so the handler does not
        // hold an activity alive.
        this.appContext = context.getApplicationContext();
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        int i = message.what;
        if (i != 1) {
            // Any other message is ignored.
            int length = String.valueOf(i).length();
            new StringBuilder(length + 39);
            return;
        }
        int version = ApiAvailability.requiredVersion;
        ApiAvailabilityHolder apiAvailabilityHolder = this.availability;
        Context context = this.appContext;
        int status = apiAvailabilityHolder.getStatus(context, version);
        AtomicBoolean atomicBoolean = AvailabilityState.flag;
        // Only these four codes lead to a notification; any other status ends the call without
        // one.
        if (status == 1 || status == 2 || status == 3 || status == 9) {
            Intent intent = apiAvailabilityHolder.getResolutionIntent(context, "n", status);
            // With no resolution intent the notification gets a null PendingIntent; otherwise it
            // opens the intent as an activity with request code 0.
            apiAvailabilityHolder.showNotification(context, status, intent == null ? null : PendingIntent.getActivity(context, 0, intent, 201326592));
        }
    }
}
