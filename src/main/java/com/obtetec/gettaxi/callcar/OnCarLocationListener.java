/*
 * Location listener whose four callbacks all have empty bodies, so every location update and
 * provider change it receives is ignored.
 */
package com.obtetec.gettaxi.callcar;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public final class OnCarLocationListener implements LocationListener {

    @Override
    public final void onLocationChanged(Location location) {}

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {}

    @Override
    public final void onProviderEnabled(String provider) {}

    @Override
    public final void onProviderDisabled(String provider) {}
}
