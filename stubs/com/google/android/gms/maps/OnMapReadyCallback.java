// Stand-in for play-services-maps' OnMapReadyCallback (the real Maps SDK needs a device's Play
// services): receives the GoogleMap of a SupportMapFragment or MapView.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
