// Stand-in for play-services-maps' GoogleMap (the real Maps SDK needs a device's Play services to
// draw a map): keeps the markers, lines, tile overlays, camera, padding, settings and listeners
// that the app sets, and draws no map: only its markers' images, over a blank view, where a tap
// reaches the marker under it. Camera updates take effect at once; the camera listeners hear of
// each move (started, move, idle) in a post on the main thread, as after a frame.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;

    private final View view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final int[] padding = new int[4];
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), Projection.MIN_ZOOM);
    private Marker infoWindowMarker;
    private int mapType = MAP_TYPE_NORMAL;
    private MapStyleOptions mapStyle;
    private boolean myLocationEnabled;
    private boolean trafficEnabled;
    private boolean buildingsEnabled = true;
    private boolean indoorEnabled = true;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveCanceledListener cameraMoveCanceledListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnInfoWindowCloseListener infoWindowCloseListener;

    /** view is the map's own view: its size and context are the map's. */
    GoogleMap(View view) {
        this.view = view;
        view.setBackground(new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                for (Marker marker : getMarkers()) {
                    Drawable image = imageOf(marker);
                    if (image != null) {
                        image.draw(canvas);
                    }
                }
            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter filter) {
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        });
        view.setOnTouchListener((touched, event) -> {
            // Any touch that ends here counts as a tap. A drag neither pans the camera nor is told
            // apart from a tap, unlike on the real map.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                tap(Math.round(event.getX()), Math.round(event.getY()));
            }
            return true;
        });
    }

    /** A tap at (x, y) of the view: the top marker whose image is there goes to the listener, else shows its info window. */
    private void tap(int x, int y) {
        // A tap on no marker reaches no OnMapClickListener here, unlike the real map, which passes
        // it the tapped LatLng.
        List<Marker> shown = getMarkers();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Marker marker = shown.get(i);
            Drawable image = imageOf(marker);
            if (image != null && image.getBounds().contains(x, y)) {
                // An unconsumed click only shows the info window here; the real map also moves the
                // camera to the marker.
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                }
                return;
            }
        }
    }

    /** The marker's image where the camera puts it on the view. */
    private Drawable imageOf(Marker marker) {
        return marker.image(view.getResources(), getProjection().toScreenLocation(marker.getPosition()));
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new MapMarker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options) {
            @Override
            public void remove() {
                polylines.remove(this);
            }
        };
        polylines.add(polyline);
        return polyline;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(options) {
        };
        tileOverlays.add(overlay);
        return overlay;
    }

    /** Not in the real API, which shows markers only on the screen: the markers on the map now. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** Not in the real API, which shows lines only on the screen: the lines on the map now. */
    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    /** Removes every marker, line and tile overlay. */
    public void clear() {
        if (infoWindowMarker != null) {
            infoWindowMarker.hideInfoWindow();
        }
        markers.clear();
        polylines.clear();
        tileOverlays.clear();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.move.apply(getProjection());
        mainHandler.post(() -> {
            if (cameraMoveStartedListener != null) {
                cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
            }
            if (cameraMoveListener != null) {
                cameraMoveListener.onCameraMove();
            }
            if (cameraIdleListener != null) {
                cameraIdleListener.onCameraIdle();
            }
        });
    }

    /** The camera gets there at once, as with moveCamera: no animation runs. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** No animation is ever running, so there is none to stop. */
    public void stopAnimation() {
    }

    public Projection getProjection() {
        int width = view.getWidth();
        int height = view.getHeight();
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        if (width == 0 || height == 0) {
            // Before layout the map would fill the screen.
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        return new Projection(camera, width, height, padding, metrics.density);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Padding in pixels: the camera centres on the part of the view inside it. */
    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    /** The map keeps the style; true as for a style that parsed. */
    public boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        return true;
    }

    /** Needs ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION granted to turn on. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled
                && view.getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && view.getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public boolean setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
        return true;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener listener) {
        // This listener is only stored. No move is ever cancelled here, so it is never called,
        // unlike on the real map.
        cameraMoveCanceledListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        // This listener is only stored. No tap on an info window reaches it here, unlike on the
        // real map.
        infoWindowClickListener = listener;
    }

    public void setOnInfoWindowCloseListener(OnInfoWindowCloseListener listener) {
        infoWindowCloseListener = listener;
    }

    /**
     * A marker of this map. One info window shows at a time: the adapter makes its view, and a
     * marker without an adapter's view and without a title has none.
     */
    private final class MapMarker extends Marker {
        MapMarker(MarkerOptions options) {
            super(options);
        }

        @Override
        public void remove() {
            hideInfoWindow();
            markers.remove(this);
        }

        @Override
        public void showInfoWindow() {
            if (!markers.contains(this)) {
                return;
            }
            if (infoWindowMarker != null && infoWindowMarker != this) {
                infoWindowMarker.hideInfoWindow();
            }
            View window = null;
            if (infoWindowAdapter != null) {
                window = infoWindowAdapter.getInfoWindow(this);
                if (window == null) {
                    window = infoWindowAdapter.getInfoContents(this);
                }
            }
            infoWindowMarker = window != null || getTitle() != null ? this : null;
        }

        @Override
        public void hideInfoWindow() {
            if (infoWindowMarker == this) {
                infoWindowMarker = null;
                if (infoWindowCloseListener != null) {
                    infoWindowCloseListener.onInfoWindowClose(this);
                }
            }
        }

        @Override
        public boolean isInfoWindowShown() {
            return infoWindowMarker == this;
        }
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraMoveStartedListener {
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveCanceledListener {
        void onCameraMoveCanceled();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowCloseListener {
        void onInfoWindowClose(Marker marker);
    }
}
