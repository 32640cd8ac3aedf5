/*
 * My-location button handler for the map edit screen, working through three steps. First it
 * requires GPS to be on, offering the system location settings if it is off. Then it requires fine
 * or coarse location permission, asking the activity to request it otherwise. With both in place,
 * it asks the location client for a fresh high-accuracy fix, which sets currentLatLng and moves
 * the screen through onLocationFound. It also requests the last known location, handled by the
 * activity's own listeners.
 */
package com.obtetec.gettaxi.callcar;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.provider.Settings;
import android.view.View;

import com.energyworldlmited.save.R;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnSuccessListener;

import unnamed.DialogHelper;
import unnamed.LocationUtils;
import unnamed.TaxiHelper;
import androidx.core.content.ContextCompat;

public final class MyLocationClickListener implements View.OnClickListener {
    public final MapEditActivity activity;

    public MyLocationClickListener(MapEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TaxiHelper.isGpsEnabled(activity)) {
            DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.note), activity.app.getString(R.string.gps_is_not_connected_msg),
                    activity.app.getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Only opens the system location settings under request code 0; this
                            // handler does not close the dialog itself.
                            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
                        }
                    },
                    activity.app.getString(R.string.cancel), new GpsCancelDismissListener()
            );
        } else {
            // Either permission is enough; a request is made only when both are missing.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                activity.requestLocationPermission();
            } else {
                CancellationTokenSource cts = new CancellationTokenSource();
                // The success listener is bound to the activity, so the Tasks API drops it once
                // the activity stops.
                activity.locationClient2.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, cts.getToken())
                        .addOnSuccessListener(activity, new OnSuccessListener<Location>() {
                            public void onSuccess(Location location) {
                                // A null fix is ignored and leaves currentLatLng unchanged.
                                if (location != null) {
                                    activity.currentLatLng = LocationUtils.toLatLng(location);
                                    MapEditActivity.onLocationFound(activity, LocationUtils.toLatLng(location));
                                }
                            }
                        });
                // Starts right after the fresh request without waiting for it, so the two results
                // may arrive in either order.
                activity.locationClient2.getLastLocation().addOnSuccessListener(activity.locationListener).addOnFailureListener(activity.failureListener);
            }
        }
    }
}
