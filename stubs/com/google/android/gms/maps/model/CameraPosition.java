// Stand-in for play-services-maps' CameraPosition (the real Maps SDK needs a device's Play
// services): where the camera of a GoogleMap looks, and how close.
package com.google.android.gms.maps.model;

/**
 * This stub has no tilt or bearing, unlike the real CameraPosition.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    private CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static CameraPosition fromLatLngZoom(LatLng target, float zoom) {
        return new CameraPosition(target, zoom);
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }
}
