/*
 * Handles a nearby-search result for the airport map screen. A null or empty list only removes the
 * search marker. Otherwise a lookup starts on the first result's next URL; when the map exists,
 * the old markers are cleared, a marker for the address is added, and one lookup per result starts
 * with a NearbyPointHandler. All lookups share the activity's static executor.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.bean.NearbyResult;
import com.obtetec.gettaxi.booking.BookingAirportMapEditActivity;
import com.obtetec.gettaxi.data.Address;

import java.util.ArrayList;

public final class NearbyResultCallback implements ResultCallback5 {
    public final BookingAirportMapEditActivity activity;
    public final Address address;

    public NearbyResultCallback(BookingAirportMapEditActivity activity, Address address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onResult(Object result) {
        final ArrayList<NearbyResult> nearbyList = (ArrayList<NearbyResult>) result;
        if (nearbyList == null || nearbyList.size() == 0) {
            if (activity.searchMarker != null) activity.searchMarker.remove();
        } else {
            LatLng[] airportLocations = BookingAirportMapEditActivity.airportLocations;

            // This lookup reports back through NearbyResultHandler, which wraps this callback.
            AddressLookupTask addressLookupTask = new AddressLookupTask(
                    activity.app, new NearbyResultHandler(this), false);

            addressLookupTask.executeOnExecutor(BookingAirportMapEditActivity.taskExecutor,
                    nearbyList.get(0).getNextUrl());

            if (activity.map != null) {
                // Each marker's remove is called before the list is emptied and the highlighted
                // marker reset.
                for (MarkerItem item : activity.markers) {
                    item.remove();
                }
                activity.markers.clear();
                activity.highlightedMarker = null;

                activity.addMarker(address);

                // The loop starts at index 0, so the first result gets a second lookup here when
                // the map exists.
                for (int i = 0; i < nearbyList.size(); i++) {
                    addressLookupTask = new AddressLookupTask(
                            activity.app, new NearbyPointHandler(activity), false);
                    addressLookupTask.executeOnExecutor(BookingAirportMapEditActivity.taskExecutor,
                            nearbyList.get(i).getNextUrl());
                }
            }

            // The first result is dropped only after its URL was handed to the lookups started
            // above.
            nearbyList.remove(0);
        }
    }
}
