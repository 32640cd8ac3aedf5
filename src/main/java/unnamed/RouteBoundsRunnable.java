package unnamed;

import com.google.android.gms.maps.model.LatLngBounds;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.twdd.TWDDActivity;

/**
 * Fits the camera to the origin and the destination, 100 px inside the map's edges. Runs posted
 * to the map view, so the view has its size.
 */
public final class RouteBoundsRunnable implements Runnable {
    public final TWDDActivity activity;
    public final Address destination;

    public RouteBoundsRunnable(TWDDActivity activity, Address destination) {
        this.activity = activity;
        this.destination = destination;
    }

    @Override
    public final void run() {
        MarkerFactory map = activity.getGoogleMap();
        Address origin = activity.getOrigin();
        // If the map, origin or either location is missing, the move is skipped and the camera
        // stays where it is.
        if (map == null || origin == null || origin.getLocation() == null || destination.getLocation() == null) {
            return;
        }
        LatLngBounds bounds = LatLngBounds.builder()
                .include(origin.getLocation())
                .include(destination.getLocation())
                .build();
        // 100 px of padding on every side keeps both points away from the map edges.
        map.moveCamera(CameraUpdates.newLatLngBounds(bounds, 100));
    }
}
