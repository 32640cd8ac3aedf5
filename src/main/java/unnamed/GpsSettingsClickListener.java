package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * "Turn on GPS" on the location-off notice: opens the system location settings.
 */
public final class GpsSettingsClickListener implements DialogInterface.OnClickListener {
    public final BaseActivity2 activity;

    public GpsSettingsClickListener(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The settings screen is started from the activity, and the notice then closes whichever
        // button index was pressed.
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        dialog.dismiss();
    }
}
