// Stand-in for play-services-maps' Marker (the real Maps SDK needs a device's Play services): a
// marker on a GoogleMap, keeping what the app set on it. GoogleMap.addMarker makes each one; the
// map's own subclass does remove() and the info window against the map.
package com.google.android.gms.maps.model;

public abstract class Marker {
    private LatLng position;
    private String title;
    private final String snippet;
    private BitmapDescriptor icon;
    private boolean visible;
    private float rotation;
    private float zIndex;
    private Object tag;

    protected Marker(MarkerOptions options) {
        if (options.position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon == null ? BitmapDescriptorFactory.defaultMarker() : options.icon;
        visible = options.visible;
        rotation = options.rotation;
        zIndex = options.zIndex;
    }

    /** Takes the marker off its map. */
    public abstract void remove();

    public abstract void showInfoWindow();

    public abstract void hideInfoWindow();

    public abstract boolean isInfoWindowShown();

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "Marker{" + position + ", title=" + title + ", icon=" + icon + ", visible=" + visible
                + ", rotation=" + rotation + ", zIndex=" + zIndex + "}";
    }
}
