package unnamed;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

/**
 * What a marker looks like before MarkerFactory.addMarker puts it on the map. Unset fields keep
 * the map's defaults: the default pin, anchored at its bottom centre, opaque.
 */
public final class MarkerOptions {
    public LatLng position;
    public BitmapDescriptor icon;
    public String title;
    public String snippet;
    /**
     * The anchor is a fraction of the icon: 0.5 and 1.0 put the icon's bottom centre on the
     * position, where a pin's tip sits.
     */
    public float anchorU = 0.5f;
    public float anchorV = 1.0f;
    public float alpha = 1.0f;
    public float zIndex;
    public float rotation;
    public boolean flat;
    public boolean visible = true;

    /**
     * Returns this so calls can chain; setPosition is the same setter without the return.
     */
    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /**
     * Builds new Google options on each call from the current field values.
     */
    public com.google.android.gms.maps.model.MarkerOptions toGms() {
        com.google.android.gms.maps.model.MarkerOptions options = new com.google.android.gms.maps.model.MarkerOptions()
                .position(position)
                .title(title)
                .snippet(snippet)
                .anchor(anchorU, anchorV)
                .alpha(alpha)
                .zIndex(zIndex)
                .rotation(rotation)
                .flat(flat)
                .visible(visible);
        // Without an icon the Google options keep their own default pin.
        if (icon != null) {
            options.icon(icon);
        }
        return options;
    }
}
