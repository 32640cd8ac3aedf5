/*
 * Permission helpers for activities. showRationale maps a permission name to a localized
 * description and shows a confirm dialog saying that permission is missing. requestPermissions
 * asks the system only for permissions not yet granted.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.energyworldlmited.save.R;

import java.util.ArrayList;

public final class PermissionUtils {
    public static void showRationale(BaseActivity2 baseActivity, String str) {
        // getClass() makes a null permission name throw NullPointerException before the switch.
        str.getClass();
        String string;
        switch (str) {
            // Both calendar permissions map to the exact-alarm description.
            case "android.permission.READ_CALENDAR":
            case "android.permission.WRITE_CALENDAR":
                string = baseActivity.getString(R.string.permission_exact_alarm);
                break;
            case "android.permission.POST_NOTIFICATIONS":
                string = baseActivity.getString(R.string.permission_post_notifications);
                break;
            case "android.permission.ACCESS_FINE_LOCATION":
                string = baseActivity.getString(R.string.permission_fine_location);
                break;
            // The three phone-related permissions share one description.
            case "android.permission.READ_PHONE_NUMBERS":
            case "android.permission.READ_PHONE_STATE":
            case "android.permission.CALL_PHONE":
                string = baseActivity.getString(R.string.permission_phone);
                break;
            case "android.permission.READ_EXTERNAL_STORAGE":
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                string = baseActivity.getString(R.string.permission_storage);
                break;
            case "android.permission.ACCESS_COARSE_LOCATION":
                string = baseActivity.getString(R.string.permission_location);
                break;
            case "android.permission.READ_MEDIA_IMAGES":
                string = baseActivity.getString(R.string.permission_media_images);
                break;
            case "android.permission.CAMERA":
                string = baseActivity.getString(R.string.permission_camera);
                break;
            // Any unlisted permission gets an empty description, which suppresses the dialog
            // below.
            default:
                string = "";
                break;
        }
        if (string.length() > 0) {
            // Any exception while building or showing the dialog is swallowed, and the method
            // returns without showing anything.
            try {
                // The description replaces each @permission placeholder in the no-permission
                // message. The confirm button gets a PermissionConfirmListener bound to the
                // activity, and the cancel button a PermissionCancelListener.
                DialogHelper.showConfirmDialog(baseActivity, baseActivity.getString(R.string.note), baseActivity.getString(R.string.no_permission_msg).replace("@permission", string), baseActivity.getString(R.string.no_permission_confirm), baseActivity.getString(R.string.cancel), new PermissionConfirmListener(baseActivity), true, new PermissionCancelListener()).show();
            } catch (Exception unused) {
            }
        }
    }

    public static void requestPermissions(Activity activity, String[] strArr, int i) {
        ArrayList arrayList = new ArrayList();
        for (String str : strArr) {
            // Only permissions not currently granted are collected, in input order. For example,
            // with CAMERA granted and CALL_PHONE not, only CALL_PHONE is requested.
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, str) != PackageManager.PERMISSION_GRANTED) {
                arrayList.add(str);
            }
        }
        // When everything is already granted, no request is made, so no permission result arrives
        // for request code i.
        if (arrayList.size() > 0) {
            androidx.core.app.ActivityCompat.requestPermissions(activity, (String[]) arrayList.toArray(new String[0]), i);
        }
    }
}
