package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.data.Address;

/**
 * The dispatch dialog's map is ready: it marks the pick-up and, when set, the destination, and
 * shows both (or the pick-up alone, close up).
 */
public final class DispatchMapReadyCallback implements OnMapReadyCallback {
    public final DispatchDialog dialog;

    public DispatchMapReadyCallback(DispatchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onMapReady(@NonNull GoogleMap map) {
        MarkerFactory factory = new MarkerFactory(map);
        // Stored before the early returns, so the dialog has its map even when there is no
        // pick-up.
        dialog.googleMap = factory;
        factory.applyMapType();
        // With no dispatch info or no origin, only the map type is applied: no marker and no
        // camera move.
        if (dialog.dispatchInfo == null || dialog.dispatchInfo.getOrigin() == null) {
            return;
        }
        LatLng pickup = dialog.dispatchInfo.getOrigin().getLocation();
        if (pickup == null) {
            return;
        }
        dialog.lastLatLng = pickup;
        dialog.pickupMarkerHolder = factory.addMarker(new MarkerOptions().position(pickup));
        Address destination = dialog.dispatchInfo.getDestination();
        LatLng destLatLng = destination != null ? destination.getLocation() : null;
        if (destLatLng != null) {
            dialog.destMarkerHolder = factory.addMarker(new MarkerOptions().position(destLatLng));
            // With two points, the camera is fitted to both instead of zooming on one.
            dialog.fitMapBounds(pickup, destLatLng);
        } else {
            // Zoom 16 is a street-level view around the pick-up.
            factory.moveCamera(CameraUpdates.newLatLngZoom(pickup, 16f));
        }
    }
}
