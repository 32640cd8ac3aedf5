package unnamed;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * A camera move described as data, made by CameraUpdates. It becomes the map's own update only
 * when a MarkerFactory applies it, so it can be built before the map is ready.
 */
public final class CameraUpdate {
    public enum Kind { LAT_LNG, LAT_LNG_ZOOM, LAT_LNG_BOUNDS, SCROLL_BY, ZOOM_TO }

    public final Kind kind;
    public final LatLng target;
    public final float zoom;
    public final LatLngBounds bounds;
    public final int padding;
    public final float xPixel;
    public final float yPixel;

    /**
     * Only CameraUpdates calls this. Fields the kind does not use are 0 or null.
     */
    CameraUpdate(Kind kind, LatLng target, float zoom, LatLngBounds bounds, int padding, float xPixel, float yPixel) {
        this.kind = kind;
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
        this.xPixel = xPixel;
        this.yPixel = yPixel;
    }

    /**
     * CameraUpdateFactory works only after the maps library is initialised, so this conversion
     * must wait until then.
     */
    public com.google.android.gms.maps.CameraUpdate toGms() {
        switch (kind) {
            case LAT_LNG:
                return CameraUpdateFactory.newLatLng(target);
            case LAT_LNG_ZOOM:
                return CameraUpdateFactory.newLatLngZoom(target, zoom);
            case LAT_LNG_BOUNDS:
                // Padded bounds need a map that has been laid out, or the move throws.
                return CameraUpdateFactory.newLatLngBounds(bounds, padding);
            case SCROLL_BY:
                return CameraUpdateFactory.scrollBy(xPixel, yPixel);
            // ZOOM_TO lands here, and so would any new Kind without its own case.
            default:
                return CameraUpdateFactory.zoomTo(zoom);
        }
    }
}
