/*
 * Three-second countdown with a tick each second. It cancels itself on a tick once LocationUtils
 * reports a last known location; if none appears in time, it shows a location-failure note whose
 * OK button opens a map app at the default position.
 */
package com.obtetec.gettaxi.callcar;

import android.os.CountDownTimer;

import com.energyworldlmited.save.R;

import unnamed.BaseActivity2;
import unnamed.DialogHelper;
import unnamed.LocationUtils;

public final class LocationTimeoutTimer extends CountDownTimer {
    public final GmapMainActivity activity;

    public LocationTimeoutTimer(GmapMainActivity activity) {
        super(3000, 1000);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        BaseActivity2 aSession = this.activity;
        try {
            DialogHelper.showDialogForResult(aSession,
                    aSession.app.getString(R.string.note),
                    aSession.app.getString(R.string.map_main_location_fail),
                    aSession.app.getString(R.string.ok),
                    new OpenMapsClickListener(this));
        } catch (Exception e) {
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {

        // Cancelling from a tick also stops onFinish, so the note appears only when no tick found
        // a location.
        if (LocationUtils.getLastLocation(this.activity) != null) {
            this.activity.locationTimeoutTimer.cancel();
        }
    }
}
