package unnamed;

import com.obtetec.gettaxi.twdd.TWDDActivity;

/**
 * Keeps the TWDD screen's map once it is ready, wires its camera, tap and marker listeners
 * (a marker tap opens the place picker on that point), then draws the route points and moves the
 * camera; with no origin yet, the user's position is looked up first.
 */
public final class TwddMapReadyCallback implements PendingCallback {
    public final TWDDActivity activity;

    public TwddMapReadyCallback(TWDDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapReady(MarkerFactory map) {
        // The map is stored before anything below runs, so route callbacks that read
        // getGoogleMap() find it instead of null.
        activity.setGoogleMap(map);
        map.applyMapType();
        map.setOnCameraMoveStartedListener(activity);
        map.setOnCameraMoveCanceledListener(activity);
        map.setOnCameraIdleListener(activity);
        map.setOnMapClickListener(new MapClickListener2(activity));
        map.setOnMarkerClickListener(activity::openPlaceForMarker);
        // Markers are drawn in both branches, before the camera moves.
        activity.refreshRouteMarkers();
        // With no origin yet there is no route to frame, so the user's position is looked up
        // instead.
        if (activity.getOrigin() == null) {
            activity.locateCurrentPosition();
        } else {
            activity.moveCameraToRoute();
        }
    }
}
