// Stand-in for play-services-maps' Projection (the real Maps SDK needs a device's Play services):
// a Web-Mercator projection of the camera at the time GoogleMap.getProjection was called, over the
// map view's size and padding. The world is 256 dp wide at zoom 0 and doubles with each zoom step.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    static final float MIN_ZOOM = 2.0f;
    static final float MAX_ZOOM = 21.0f;

    final CameraPosition camera;
    private final int width;
    private final int height;
    private final int[] padding;
    private final float density;

    Projection(CameraPosition camera, int width, int height, int[] padding, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.padding = padding.clone();
        this.density = density;
    }

    /**
     * This stub ignores bearing and tilt, which its CameraPosition lacks; the real projection
     * accounts for both.
     */
    public Point toScreenLocation(LatLng location) {
        double scale = scale(camera.zoom);
        double dx = worldX(location.longitude) - worldX(camera.target.longitude);
        if (dx > 0.5) {
            dx -= 1.0;
        } else if (dx < -0.5) {
            dx += 1.0;
        }
        double dy = worldY(location.latitude) - worldY(camera.target.latitude);
        return new Point((int) Math.round(centreX() + dx * scale), (int) Math.round(centreY() + dy * scale));
    }

    /** The part of the map inside the padding. */
    public VisibleRegion getVisibleRegion() {
        int left = padding[0];
        int top = padding[1];
        int right = width - padding[2];
        int bottom = height - padding[3];
        LatLng nearLeft = fromScreen(left, bottom);
        LatLng nearRight = fromScreen(right, bottom);
        LatLng farLeft = fromScreen(left, top);
        LatLng farRight = fromScreen(right, top);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }

    LatLng fromScreen(double x, double y) {
        double scale = scale(camera.zoom);
        double worldX = worldX(camera.target.longitude) + (x - centreX()) / scale;
        double worldY = worldY(camera.target.latitude) + (y - centreY()) / scale;
        return new LatLng(latitude(worldY), worldX * 360.0 - 180.0);
    }

    /** The camera that shows all of bounds with padding pixels to spare on every side. */
    CameraPosition fit(LatLngBounds bounds, int boundsPadding) {
        double west = worldX(bounds.southwest.longitude);
        double east = worldX(bounds.northeast.longitude);
        if (east < west) {
            east += 1.0;
        }
        double north = worldY(bounds.northeast.latitude);
        double south = worldY(bounds.southwest.latitude);
        double roomX = width - padding[0] - padding[2] - 2.0 * boundsPadding;
        double roomY = height - padding[1] - padding[3] - 2.0 * boundsPadding;
        double zoom = MAX_ZOOM;
        if (roomX <= 0 || roomY <= 0) {
            zoom = MIN_ZOOM;
        } else {
            if (east > west) {
                zoom = Math.min(zoom, log2(roomX / ((east - west) * 256.0 * density)));
            }
            if (south > north) {
                zoom = Math.min(zoom, log2(roomY / ((south - north) * 256.0 * density)));
            }
        }
        double centreX = (west + east) / 2.0;
        LatLng centre = new LatLng(latitude((north + south) / 2.0), centreX * 360.0 - 180.0);
        return CameraPosition.fromLatLngZoom(centre, clampZoom((float) zoom));
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    double centreX() {
        return padding[0] + (width - padding[0] - padding[2]) / 2.0;
    }

    double centreY() {
        return padding[1] + (height - padding[1] - padding[3]) / 2.0;
    }

    private double scale(float zoom) {
        return 256.0 * density * Math.pow(2.0, zoom);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2.0);
    }

    /** 0 at 180° west to 1 at 180° east. */
    private static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** 0 at the top of the Mercator square to 1 at its bottom. */
    private static double worldY(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI);
    }

    private static double latitude(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * worldY))));
    }
}
