package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.login.ActivityLaunch;

import java.util.Map;

/**
 * The app's access to the system notifications, e.g. whether the user allows this app's
 * notifications, and the local notification of a push.
 */
public final class NotificationHelper {
    public final NotificationManagerCompat notificationManager;

    public NotificationHelper(Context context) {
        this.notificationManager = NotificationManagerCompat.from(context);
    }

    /** The push's fields, which a tap on its notification hands on. */
    public static Bundle buildData(Map<String, String> data) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            // A null value is stored as null, and show() leaves it out of the link.
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    /**
     * Shows a push on the channel (call_car, car_arrive, remind, other...). A tap starts the
     * launcher with the deep link of the push's fields ("page" and its arguments), which it keeps
     * as the app's scheme data for the Controller to open the page.
     */
    public static void show(Context context, Bundle data, String title, String msg, int id, String channelId) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id also serves as its user-visible name. Channels exist only from API
            // 26, so older systems skip this step.
            manager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH));
        }
        // Each non-null field becomes an encoded query parameter. For example, page=rate and id=5
        // give the scheme host followed by ?page=rate&id=5, in keySet order.
        Uri.Builder link = Uri.parse(context.getString(R.string.scheme_host_v2)).buildUpon();
        for (String key : data.keySet()) {
            if (data.getString(key) != null) {
                link.appendQueryParameter(key, data.getString(key));
            }
        }
        Intent open = new Intent(context, ActivityLaunch.class)
                .putExtra("uri", link.build().toString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification_small)
                .setContentTitle(title)
                .setContentText(msg)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Reusing an id replaces the shown notification instead of adding a second one.
        manager.notify(id, builder.build());
    }
}
