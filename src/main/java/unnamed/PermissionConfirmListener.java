package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * "Go to settings" on the missing-permission notice: opens this app's page in the system
 * settings, where a permanently refused permission can be granted.
 */
public final class PermissionConfirmListener implements DialogInterface.OnClickListener {
    public final BaseActivity2 activity;

    public PermissionConfirmListener(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI selects this app's details page, not the general settings list.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        // The notice is closed after the settings screen has been started.
        dialogInterface.dismiss();
    }
}
