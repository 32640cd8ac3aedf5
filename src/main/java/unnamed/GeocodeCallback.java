package unnamed;

import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.AddressLookupTask;
import com.obtetec.gettaxi.twdd.TWDDActivity;

import java.util.ArrayList;

/**
 * The address found at the located point becomes the booking's origin (point 0); the markers and
 * the fare estimate are then refreshed. A lookup without an address changes nothing.
 */
public final class GeocodeCallback implements ResultCallback5<AddressLookupTask.SearchResult> {
    public final TWDDActivity activity;

    public GeocodeCallback(TWDDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(AddressLookupTask.SearchResult result) {
        // A lookup with no address, or one that ends after the screen began finishing, leaves the
        // booking and the map as they were.
        if (result == null || result.address == null || activity.isFinishing()) {
            return;
        }
        Address address = result.address;
        // Works on a copy, so the session list changes only through setPoint. A null list starts
        // empty.
        ArrayList<Address> points = AppSession.dispatchInfo.getPoint() == null
                ? new ArrayList<>() : new ArrayList<>(AppSession.dispatchInfo.getPoint());
        // With no points, the address is added as the origin. Otherwise point 0 is replaced and
        // the stops after it stay.
        if (points.isEmpty()) {
            points.add(address);
        } else {
            points.set(0, address);
        }
        // The session gets the new points before the markers and fare estimate are refreshed.
        AppSession.dispatchInfo.setPoint(points);
        activity.setOrigin(address);
        activity.refreshRouteMarkers();
        activity.estimateFareAsync();
    }
}
