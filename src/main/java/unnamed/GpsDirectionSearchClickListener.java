package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.GmapMainActivity;

/** The home map's "locate me" direction button: moves to the device's last known location. */
public final class GpsDirectionSearchClickListener implements View.OnClickListener {
    public final GmapMainActivity activity;

    public GpsDirectionSearchClickListener(GmapMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Moving the map is done by the activity; the tapped view is not used.
        activity.requestLastLocation();
    }
}
