package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

public final class NotificationDelegation {

  /**
   * Setup the notification delegate for this app.
   *
   * <p>On SDK 29+, when called from this app's uid, stores that setup was done and makes GMS the
   * notification delegate if delegation is enabled in the manifest metadata, or removes GMS as the
   * delegate otherwise. Does nothing once setup has been stored.
   *
   * @param context to extract Application and check SharedPrefs.
   */
  public static void setupNotificationDelegate(Context context) {
    SharedPreferences sharedPreferences = NotificationPreferences.get(context);
    // Runs at most once per install: the flag is stored only after a same-uid setup on SDK 29 or
    // later.
    if (sharedPreferences.getBoolean("proxy_notification_initialized", false)) {
      return;
    }
    // Delegation is on unless the manifest metadata sets it false, including when the package
    // lookup fails.
    boolean delegationEnabled = true;
    try {
      Context applicationContext = context.getApplicationContext();
      PackageManager pm = applicationContext.getPackageManager();
      if (pm != null) {
        ApplicationInfo appInfo =
            pm.getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
        if (appInfo != null && appInfo.metaData != null) {
          if (appInfo.metaData.containsKey(
              "firebase_messaging_notification_delegation_enabled")) {
            delegationEnabled =
                appInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
          }
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      // nothing needed as we've already set a default value for delegation.
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      TaskCompletionSource<Void> source = new TaskCompletionSource<>();
      try {
        // A call from another uid stores no flag, so setup is retried on the next call.
        if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
          context.getPackageName();
        } else {
          // The flag is written before delegation is changed, so an exception there still marks
          // setup done.
          SharedPreferences.Editor editor = NotificationPreferences.get(context).edit();
          editor.putBoolean("proxy_notification_initialized", true);
          editor.apply();
          NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
          if (delegationEnabled) {
            notificationManager.setNotificationDelegate("com.google.android.gms");
          } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
            notificationManager.setNotificationDelegate(null);
          }
        }
      } finally {
        source.trySetResult(null);
      }
      source.getTask();
    } else {
      Tasks.forResult(null);
    }
  }

  /**
   * Returns {@code true} if the GMS service is the notification delegate for this app.
   *
   * <p>Before SDK 29, or when called from another uid, this returns {@code false}.
   *
   * @param context to extract delegate via {@link NotificationManager#getNotificationDelegate()}.
   * @return {@code true} if the GMS service is the delegate.
   */
  public static boolean isNotificationDelegated(Context context) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
      return false;
    }
    if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
      context.getPackageName();
      return false;
    }
    String gmsPackage = "com.google.android.gms";
    NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
    String delegate = notificationManager.getNotificationDelegate();
    if (gmsPackage.equals(delegate)) {
      return true;
    }
    return false;
  }
}
