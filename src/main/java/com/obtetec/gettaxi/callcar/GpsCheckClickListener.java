/*
 * Handles a tap asking for the current position on the map screen. It first clears the selected
 * address, then checks two things in turn: that location services are on and fine permission is
 * held, and that fine or coarse permission is granted. Only then does it ask the fused location
 * client for the last known location. Success and failure both go to listeners the activity owns.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.energyworldlmited.save.R;

import unnamed.DialogHelper;
import unnamed.TaxiHelper;

/**
 * Fetches the last known location when location is available, otherwise prompts to open location settings.
 */
public final class GpsCheckClickListener implements View.OnClickListener {
    public final GmapMainActivity activity;

    public GpsCheckClickListener(GmapMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The selected address is cleared before any check, so it stays cleared even when a prompt
        // or permission request ends the tap.
        activity.selectedAddress = null;
        // Either a disabled location service or missing fine permission shows this prompt instead
        // of fetching.
        if (!TaxiHelper.isLocationEnabled(activity) || !activity.hasFineLocationPermission()) {
            DialogHelper.showDialogForResult(
                    activity,
                    activity.app.getString(R.string.note),
                    activity.app.getString(R.string.gps_is_not_connected_msg),
                    activity.app.getString(R.string.cancel),
                    new GpsCancelDismissListener(),
                    activity.app.getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The OK button requests permission first, and it opens location
                            // settings only once fine permission is held.
                            if (!activity.hasFineLocationPermission()) {
                                activity.requestLocationPermission();
                                return;
                            }
                            activity.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 0);
                        }
                    }
            );
            return;
        }

        // Runs only when neither fine nor coarse permission is granted; either one alone is enough
        // to go on.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            activity.requestLocationPermission();
            return;
        }

        // The result arrives asynchronously, so this method returns before any location is known.
        activity.fusedLocationClient.getLastLocation()
                .addOnSuccessListener(activity.lastLocationSuccessListener)
                .addOnFailureListener(activity.lastLocationFailureListener);
    }
}
