package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Factory for the app's CameraUpdate, one method for each kind of move the screens make.
 */
public final class CameraUpdates {
    private CameraUpdates() {
    }

    public static CameraUpdate newLatLng(LatLng target) {
        // Only the target is used, and the current zoom is kept.
        return new CameraUpdate(CameraUpdate.Kind.LAT_LNG, target, 0f, null, 0, 0f, 0f);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(CameraUpdate.Kind.LAT_LNG_ZOOM, target, zoom, null, 0, 0f, 0f);
    }

    /** padding is in pixels on every side of the bounds. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(CameraUpdate.Kind.LAT_LNG_BOUNDS, null, 0f, bounds, padding, 0f, 0f);
    }

    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        // The values are screen pixels. Positive x moves the view right, and positive y moves it
        // down.
        return new CameraUpdate(CameraUpdate.Kind.SCROLL_BY, null, 0f, null, 0, xPixel, yPixel);
    }

    public static CameraUpdate zoomTo(float zoom) {
        // The zoom changes while the current target is kept.
        return new CameraUpdate(CameraUpdate.Kind.ZOOM_TO, null, zoom, null, 0, 0f, 0f);
    }
}
