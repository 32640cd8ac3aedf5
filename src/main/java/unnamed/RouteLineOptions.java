package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

/**
 * How a route line is drawn: colour (ARGB), width in pixels, z-index, dash pattern and whether
 * it follows great circles.
 */
public final class RouteLineOptions {
    /**
     * Defaults are opaque black and 10 px. A null pattern draws a solid line.
     */
    public int color = 0xff000000;
    public float width = 10f;
    public float zIndex;
    public boolean geodesic;
    public List<PatternItem> pattern;

    public PolylineOptions toGms(List<LatLng> points) {
        PolylineOptions options = new PolylineOptions()
                .color(color)
                .width(width)
                .zIndex(zIndex)
                .geodesic(geodesic)
                .pattern(pattern);
        // Null points give options with no points yet, ready to be filled in later.
        if (points != null) {
            options.addAll(points);
        }
        return options;
    }
}
