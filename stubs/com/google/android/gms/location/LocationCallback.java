// Stand-in for play-services-location's LocationCallback (the fused location provider needs a
// device's Play services): receives the updates of FusedLocationProviderClient.requestLocationUpdates.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
