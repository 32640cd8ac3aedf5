// Stand-in for play-services-maps' Marker (the real Maps SDK needs a device's Play services): a
// marker on a GoogleMap, keeping what the app set on it. GoogleMap.addMarker makes each one; the
// map's own subclass does remove() and the info window against the map.
package com.google.android.gms.maps.model;

import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class Marker {
    private LatLng position;
    private String title;
    private final String snippet;
    private BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private boolean visible;
    private float rotation;
    private float zIndex;
    private Object tag;

    /**
     * Alpha and flat from the options are dropped, and the snippet cannot change after creation,
     * while the real Marker keeps both and has setSnippet.
     */
    protected Marker(MarkerOptions options) {
        if (options.position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon == null ? BitmapDescriptorFactory.defaultMarker() : options.icon;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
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

    /**
     * Not in the real API, whose map draws its markers: the marker's image with its anchor at the
     * point on the map's view, or null for a hidden marker or the default pin (no image here).
     */
    public Drawable image(Resources resources, Point at) {
        if (!visible || icon.bitmap == null && icon.resourceId == 0) {
            return null;
        }
        Drawable image = icon.bitmap != null ? new BitmapDrawable(resources, icon.bitmap) : resources.getDrawable(icon.resourceId, null);
        int left = at.x - Math.round(anchorU * image.getIntrinsicWidth());
        int top = at.y - Math.round(anchorV * image.getIntrinsicHeight());
        image.setBounds(left, top, left + image.getIntrinsicWidth(), top + image.getIntrinsicHeight());
        return image;
    }

    @Override
    public String toString() {
        return "Marker{" + position + ", title=" + title + ", icon=" + icon + ", visible=" + visible
                + ", rotation=" + rotation + ", zIndex=" + zIndex + "}";
    }
}
