/*
 * Handles the my-location button on the airport map screen by moving to the device's last known
 * location. If GPS is off, it shows a dialog whose OK button opens the system location settings.
 * If neither fine nor coarse location permission is granted, it asks the activity to request
 * permission. Otherwise it fetches the last location asynchronously and passes it to
 * onCameraSettled, and falls back to the default location if the lookup fails.
 */
package com.obtetec.gettaxi.booking;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.energyworldlmited.save.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import unnamed.CrashlyticsLogger;
import unnamed.DialogHelper;
import unnamed.LocationUtils;
import unnamed.TaxiHelper;

public final class LocationButtonListener implements View.OnClickListener {

    public final BookingAirportMapEditActivity activity;

    public LocationButtonListener(BookingAirportMapEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BookingAirportMapEditActivity a = activity;
        // The GPS check comes first, so the user is sent to the settings dialog before any
        // permission check or location request.
        if (!TaxiHelper.isGpsEnabled(a)) {
            DialogHelper.showDialogForResult(
                    a,
                    a.app.getString(R.string.note),
                    a.app.getString(R.string.gps_is_not_connected_msg),
                    a.app.getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the system location source settings screen with request code
                            // 0.
                            activity.startActivityForResult(
                                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
                        }
                    },
                    a.app.getString(R.string.cancel),
                    new DialogDismissListener());
        } else {
            // Either permission is enough; the request happens only when both fine and coarse
            // location are denied.
            if (ContextCompat.checkSelfPermission(a, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(a, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                a.requestLocationPermission();
            } else {
                a.locationHelper.getLastLocation()
                        .addOnSuccessListener(new OnSuccessListener<Location>() {
                            @Override
                            public void onSuccess(Location location) {
                                // A successful lookup can still return null when no last location
                                // is known; in that case the camera stays where it is.
                                if (location != null) {
                                    BookingAirportMapEditActivity.onCameraSettled(activity, LocationUtils.toLatLng(location));
                                }
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                // On failure, the error is logged and the camera goes to the
                                // default location instead.
                                CrashlyticsLogger.logDefault();
                                BookingAirportMapEditActivity.onCameraSettled(activity, LocationUtils.getDefaultLocation());
                            }
                        });
            }
        }
    }
}
