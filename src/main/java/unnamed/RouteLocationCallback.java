/*
 * On a non-empty address list, stores the list in the app and starts a location lookup for the
 * address at this callback's index. The lookup reports to the owner's LocationResultHandler and
 * uses the app's settings value.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.LocationLookupTask;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public final class RouteLocationCallback implements ResultCallback5 {
    public final BookingFragment owner;
    public final int index;

    public RouteLocationCallback(BookingFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onResult(Object obj) {
        ArrayList<Address> addresses = (ArrayList<Address>) obj;
        // A null or empty result leaves the stored addresses as they were and starts no lookup.
        if (addresses != null && addresses.size() > 0) {
            owner.app.addresses = addresses;
            LocationLookupTask locationLookupTask = new LocationLookupTask(owner.app,
                    new BookingFragment.LocationResultHandler(owner), owner.app.settings.value);

            // index must lie within the new list, or get throws; each lookup runs on a new
            // single-thread executor.
            locationLookupTask.executeOnExecutor(Executors.newSingleThreadExecutor(),
                    new LatLng[]{owner.app.addresses.get(index).getLocation()});
        }
    }
}
