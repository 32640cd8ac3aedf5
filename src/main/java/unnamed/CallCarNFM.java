package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.CarInfo;

/**
 * The ongoing notification of CarComingService while a car is on its way, and the last car state
 * it showed. The service shows it with id 9010 and channel "car_coming_status_high".
 */
public final class CallCarNFM {
    public static final String CHANNEL_ID = "car_coming_status_high";
    public static final int NOTIFICATION_ID = 9010;

    /**
     * The last car and arrival state that setLastState stored. They are null and false after
     * clearState or cancel.
     */
    public static CarInfo lastCarInfo;
    public static boolean lastArrived;
    /** True while the car is near the pickup point but not yet on its way (work state 2). */
    public static boolean nearFlag;

    private CallCarNFM() {
    }

    public static void ensureChannels(Context context) {
        // Notification channels exist only from Android 8.0 (API 26); older versions use the
        // builder's priority and need no channel.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created only when it is missing, so later calls leave the existing one as
        // it is.
        if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH);
            // The channel plays no sound. Together with setOnlyAlertOnce, repeated updates of the
            // ongoing notification stay quiet.
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
        }
    }

    public static Notification buildWaitingNotification(Context context, CarInfo carInfo) {
        return builder(context, "車輛前往中", carText(carInfo)).build();
    }

    public static Notification buildCarComingNotification(Context context, CarInfo carInfo, boolean isArrived) {
        // Before arrival the title is the same fixed text the waiting notification uses.
        String title = isArrived ? context.getString(R.string.car_coming_arrive_title) : "車輛前往中";
        return builder(context, title, carText(carInfo)).build();
    }

    private static NotificationCompat.Builder builder(Context context, String title, String text) {
        // This is null when the package has no launcher activity; the notification then has no tap
        // action.
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.push_car_to)
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        if (open != null) {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every build.
            // FLAG_IMMUTABLE is needed because Android 12 and later require a mutability flag.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder;
    }

    /** "car id (colour)", or an empty text before a car is assigned. */
    private static String carText(CarInfo carInfo) {
        // A null or empty car id gives an empty text whatever the colour is.
        if (carInfo == null || carInfo.getCarId() == null || carInfo.getCarId().length() == 0) {
            return "";
        }
        // For example, id "ABC-123" and colour "white" give "ABC-123 (white)", while an empty
        // colour gives "ABC-123".
        return carInfo.getCarColor() != null && carInfo.getCarColor().length() > 0
                ? carInfo.getCarId() + " (" + carInfo.getCarColor() + ")" : carInfo.getCarId();
    }

    public static void setLastState(CarInfo carInfo, boolean isArrived) {
        lastCarInfo = carInfo;
        lastArrived = isArrived;
    }

    public static void clearState() {
        lastCarInfo = null;
        lastArrived = false;
    }

    public static void setNearFlag(boolean near) {
        nearFlag = near;
    }

    public static void cancel(Context context) {
        // All kept state, nearFlag included, is reset before the notification is removed.
        clearState();
        nearFlag = false;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }
}
