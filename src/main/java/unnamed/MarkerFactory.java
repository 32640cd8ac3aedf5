package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

/**
 * The app's handle on one Google map: screens keep it after onMapReady and add markers, move the
 * camera and register listeners through it. Markers come back as MarkerItem and camera moves go
 * in as the app's CameraUpdate.
 */
public class MarkerFactory {
    public final GoogleMap map;

    public MarkerFactory(@NonNull GoogleMap map) {
        this.map = map;
    }

    /**
     * Asks the fragment for its map and hands it to callback wrapped as a MarkerFactory.
     */
    public static void getMapAsync(SupportMapFragment fragment, final PendingCallback callback) {
        // The map arrives on the main thread once ready. Each call wraps it in a new
        // MarkerFactory.
        fragment.getMapAsync(googleMap -> callback.onMapReady(new MarkerFactory(googleMap)));
    }

    public MarkerItem addMarker(MarkerOptions options) {
        // The map may return null. Callers then get null, not an item.
        Marker marker = map.addMarker(options.toGms());
        return marker == null ? null : new MarkerItem(marker);
    }

    public CameraPosition getCameraPosition() {
        return map.getCameraPosition();
    }

    public Projection getProjection() {
        return map.getProjection();
    }

    public MapUiSettings getUiSettings() {
        // A new wrapper on each call, over the same map settings.
        return new MapUiSettings(map.getUiSettings());
    }

    public void moveCamera(CameraUpdate update) {
        // The app's CameraUpdate is converted to the Maps one only at call time.
        map.moveCamera(update.toGms());
    }

    public void animateCamera(CameraUpdate update) {
        map.animateCamera(update.toGms());
    }

    public void stopAnimation() {
        map.stopAnimation();
    }

    /** Drops the markers and lines and the camera listeners, so the map no longer holds the screen. */
    public void destroy() {
        map.setOnCameraMoveStartedListener(null);
        map.setOnCameraMoveListener(null);
        map.setOnCameraIdleListener(null);
        map.setOnCameraMoveCanceledListener(null);
        // clear() also removes polylines and tile overlays added through this handle, not only
        // markers.
        map.clear();
    }

    public void clear() {
        map.clear();
    }

    public boolean setMapStyle(MapStyleOptions style) {
        return map.setMapStyle(style);
    }

    public void setMapType(int type) {
        map.setMapType(type);
    }

    /**
     * Polylines and tile overlays come back as the Maps types, unlike markers.
     */
    public Polyline addPolyline(PolylineOptions options) {
        return map.addPolyline(options);
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        return map.addTileOverlay(options);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        map.setPadding(left, top, right, bottom);
    }

    /**
     * Needs a granted location permission; without one the map throws SecurityException.
     */
    public void setMyLocationEnabled(boolean enabled) {
        map.setMyLocationEnabled(enabled);
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        // Same switch as MapUiSettings.setMyLocationButtonEnabled, without making a wrapper.
        map.getUiSettings().setMyLocationButtonEnabled(enabled);
    }

    public void setTrafficEnabled(boolean enabled) {
        map.setTrafficEnabled(enabled);
    }

    public void setBuildingsEnabled(boolean enabled) {
        map.setBuildingsEnabled(enabled);
    }

    public void setIndoorEnabled(boolean enabled) {
        map.setIndoorEnabled(enabled);
    }

    public void disableBuildings() {
        map.setBuildingsEnabled(false);
    }

    public void disableTraffic() {
        map.setTrafficEnabled(false);
    }

    /** The app's maps are plain road maps. */
    public void applyMapType() {
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }

    /** Indoor floor plans stay off on the app's maps. */
    public void applyIndoorSetting() {
        map.setIndoorEnabled(false);
    }

    public void setOnCameraMoveStartedListener(final CameraMoveStartedListener listener) {
        // A null listener removes the map's listener, not a wrapper that would call null.
        map.setOnCameraMoveStartedListener(listener == null ? null : listener::onCameraMoveStarted);
    }

    public void setOnCameraMoveListener(final CameraMoveListener listener) {
        map.setOnCameraMoveListener(listener == null ? null : listener::onCameraMove);
    }

    public void setOnCameraIdleListener(final CameraIdleListener listener) {
        map.setOnCameraIdleListener(listener == null ? null : listener::onCameraIdle);
    }

    public void setOnCameraMoveCanceledListener(final CameraMoveCanceledListener listener) {
        map.setOnCameraMoveCanceledListener(listener == null ? null : listener::onCameraMoveCanceled);
    }

    public void setOnMapClickListener(final MapClickListener listener) {
        map.setOnMapClickListener(listener == null ? null : listener::onMapClick);
    }

    /**
     * The tap is consumed: the map neither centres on the marker nor opens its info window, so a
     * listener that wants the window calls showInfoWindow itself.
     */
    public void setOnMarkerClickListener(final MarkerClickListener listener) {
        if (listener == null) {
            map.setOnMarkerClickListener(null);
            return;
        }
        // Each tap makes a new MarkerItem. Match it to kept items with equals, not ==.
        map.setOnMarkerClickListener(marker -> {
            listener.onMarkerClick(new MarkerItem(marker));
            return true;
        });
    }

    /**
     * Installs the adapter together with its click and close callbacks.
     */
    public void setInfoWindowAdapter(final InfoWindowAdapter adapter) {
        if (adapter == null) {
            map.setInfoWindowAdapter(null);
            map.setOnInfoWindowClickListener(null);
            map.setOnInfoWindowCloseListener(null);
            return;
        }
        // The two view methods need an anonymous class, not a lambda.
        map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(@NonNull Marker marker) {
                return adapter.getInfoWindow(new MarkerItem(marker));
            }

            @Override
            public View getInfoContents(@NonNull Marker marker) {
                return adapter.getInfoContents(new MarkerItem(marker));
            }
        });
        // Click and close are installed with the adapter, so they always belong to the current
        // one.
        map.setOnInfoWindowClickListener(marker -> adapter.onInfoWindowClick(new MarkerItem(marker)));
        map.setOnInfoWindowCloseListener(marker -> adapter.onInfoWindowClose(new MarkerItem(marker)));
    }

    /** reason is one of GoogleMap.OnCameraMoveStartedListener.REASON_*. */
    public interface CameraMoveStartedListener {
        void onCameraMoveStarted(int reason);
    }

    public interface CameraMoveListener {
        void onCameraMove();
    }

    public interface CameraIdleListener {
        void onCameraIdle();
    }

    public interface CameraMoveCanceledListener {
        void onCameraMoveCanceled();
    }

    public interface MapClickListener {
        void onMapClick(LatLng point);
    }

    /** Same as {@link MapClickListener}, under the name some screens use. */
    public interface OnMapClickListener extends MapClickListener {
    }

    public interface MarkerClickListener {
        void onMarkerClick(MarkerItem marker);
    }

    /**
     * Null from both view methods gives the map's default window.
     */
    public interface InfoWindowAdapter {
        /**
         * Null here makes the map call getInfoContents and place it in the default frame.
         */
        default View getInfoWindow(MarkerItem marker) {
            return null;
        }

        /**
         * Null here as well gives the default title and snippet window.
         */
        View getInfoContents(MarkerItem marker);

        default void onInfoWindowClick(MarkerItem marker) {
        }

        default void onInfoWindowClose(MarkerItem marker) {
        }
    }
}
