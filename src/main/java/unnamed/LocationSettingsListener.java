/*
 * Dialog button handler that refreshes points on MainActivity, then opens the system
 * location-source settings with request code 7. The activity's onActivityResult receives that code
 * when the user returns.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.obtetec.gettaxi.callcar.MainActivity;

import java.util.concurrent.ExecutorService;

public final class LocationSettingsListener implements DialogInterface.OnClickListener {
    public LocationSettingsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ExecutorService executor = MainActivity.executor;
        this.activity.refreshPoints(0, true, false);
        this.activity.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 7);
    }

    public final MainActivity activity;
}
