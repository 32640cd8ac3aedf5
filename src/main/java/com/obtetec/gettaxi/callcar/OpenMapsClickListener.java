/*
 * Dialog button handler that builds a geo URI for the default position and limits it to the Google
 * Maps package. It starts the activity only when the intent resolves, and it dismisses the dialog
 * in every case.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

import unnamed.LocationUtils;

public final class OpenMapsClickListener implements DialogInterface.OnClickListener {
    public final LocationTimeoutTimer timer;

    public OpenMapsClickListener(LocationTimeoutTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        // Locale.TAIWAN fixes a dot as the decimal separator and %.06f keeps six decimals, so a
        // latitude of 25.033 is written as 25.033000.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(String.format(Locale.TAIWAN, "geo:%.06f, %.06f", Double.valueOf(LocationUtils.getDefaultLatLng().latitude), Double.valueOf(LocationUtils.getDefaultLatLng().longitude))));

        intent.setPackage("com.google.android.apps.maps");

        // Without this check, startActivity would throw ActivityNotFoundException when the maps
        // app is not installed.
        if (intent.resolveActivity(this.timer.activity.getPackageManager()) != null) {
            timer.activity.startActivity(intent);
        }
        dialogInterface.dismiss();
    }
}
