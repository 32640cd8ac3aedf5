package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.GmapMainActivity;

/** The home map's GPS check button: checks the location permission and GPS, asking for them when off. */
public final class GpsDirectionCheckClickListener implements View.OnClickListener {
    public final GmapMainActivity activity;

    public GpsDirectionCheckClickListener(GmapMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The button only starts the check; the permission and GPS requests are done by the
        // activity.
        activity.checkGpsPermission();
    }
}
