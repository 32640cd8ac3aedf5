/*
 * Dialog button handler that marks a trip to the location settings as pending, registers the
 * activity's provider receiver for provider-change broadcasts, and opens the system location
 * settings screen with request code 0.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

public final class EnableGpsClickListener implements DialogInterface.OnClickListener {
    public final GmapMainActivity activity;

    public EnableGpsClickListener(GmapMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GmapMainActivity activity = this.activity;
        activity.gpsSettingsPending = true;
        activity.registerReceiver(activity.providerReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
        activity.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 0);
    }
}
