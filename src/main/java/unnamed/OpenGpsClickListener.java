package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.obtetec.gettaxi.callcar.GmapMainActivity;

/**
 * The home map's "open GPS" button: opens the location settings, as the GPS dialog's
 * EnableGpsClickListener does, and listens for the provider change on the way back.
 */
public final class OpenGpsClickListener implements View.OnClickListener {
    public final GmapMainActivity activity;

    public OpenGpsClickListener(GmapMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The flag and the receiver are set before settings opens, so a provider change made there
        // is not missed.
        activity.gpsSettingsPending = true;
        activity.registerReceiver(activity.providerReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
        activity.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 0);
    }
}
