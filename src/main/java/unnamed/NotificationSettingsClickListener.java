package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/** "Settings" in the prompt to allow notifications: opens the app's notification settings. */
public final class NotificationSettingsClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public NotificationSettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The prompt is closed first, so it is gone when the user comes back from settings.
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // EXTRA_APP_PACKAGE picks this app's page. The action exists from API 26, and where no
        // screen handles it the failure is only logged.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CrashlyticsLogger.logMessages("notificationSettings", activity.getPackageName());
        }
    }
}
