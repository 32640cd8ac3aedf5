// Stand-in for play-services-maps' Polyline (the real Maps SDK needs a device's Play services): a
// line on a GoogleMap, keeping its points. GoogleMap.addPolyline makes each one; the map's own
// subclass does remove().
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public abstract class Polyline {
    private List<LatLng> points;
    private final int color;
    private final float width;

    protected Polyline(PolylineOptions options) {
        points = new ArrayList<>(options.points);
        color = options.color;
        width = options.width;
    }

    /** Takes the line off its map. */
    public abstract void remove();

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    @Override
    public String toString() {
        return "Polyline{" + points.size() + " points, color=#" + Integer.toHexString(color) + ", width=" + width + "}";
    }
}
