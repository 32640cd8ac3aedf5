/*
 * Location listener whose four callbacks all do nothing, so registering it receives updates
 * without acting on them.
 */
package com.obtetec.gettaxi.callcar;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public final class EmptyLocationListener implements LocationListener {
	@Override
	public final void onLocationChanged(Location location) {}

	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {}

	@Override
	public final void onProviderEnabled(String provider) {}

	@Override
	public final void onProviderDisabled(String provider) {}
}
