// Stand-in for play-services-maps' CameraUpdateFactory (the real Maps SDK needs a device's Play
// services): the camera moves the app makes. Zoom levels are kept within 2..21.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(view -> CameraPosition.fromLatLngZoom(target, view.camera.zoom));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(view -> CameraPosition.fromLatLngZoom(target, Projection.clampZoom(zoom)));
    }

    /** Centres bounds and zooms in as far as it still fits the map view, padding pixels inside. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // Before layout this fits to the screen size; the real map throws IllegalStateException
        // then.
        return new CameraUpdate(view -> view.fit(bounds, padding));
    }

    /** Moves the camera by xPixel right and yPixel down. */
    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        return new CameraUpdate(view -> CameraPosition.fromLatLngZoom(
                view.fromScreen(view.centreX() + xPixel, view.centreY() + yPixel), view.camera.zoom));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(view -> CameraPosition.fromLatLngZoom(view.camera.target, Projection.clampZoom(zoom)));
    }
}
