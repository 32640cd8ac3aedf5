/*
 * Handles an address lookup result for a history entry. When an address with a location comes
 * back, it labels the address as a nearby destination, stores it as the history's destination and
 * redraws the address rows in the container. A null result, or one without an address or location,
 * changes nothing.
 */
package unnamed;

import android.widget.LinearLayout;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.AddressLookupTask;
import com.obtetec.gettaxi.data.History;

public final class NearbyDestinationCallback implements ResultCallback5 {
    public final RouteLoadCallback callback;

    public NearbyDestinationCallback(RouteLoadCallback routeLoadCallback) {
        this.callback = routeLoadCallback;
    }

    @Override
    public final void onResult(Object obj) {
        AddressLookupTask.SearchResult searchResult = (AddressLookupTask.SearchResult) obj;
        RouteLoadCallback routeLoadCallback = this.callback;
        History history = routeLoadCallback.history;
        if (searchResult != null) {
            Address address = searchResult.address;
            if (address != null && address.getLocation() != null) {
                // The label is appended, after a space, to the address object itself, using the
                // app's localized string.
                address.setDisplay(address.getDisplay() + " " + TaxiApp.appContext.getString(R.string.menu_history_nearby_destination));
                LinearLayout linearLayout = routeLoadCallback.container;
                history.setDestination(address);
                linearLayout.removeAllViews();
                TaxiHelper.addAddressViews(linearLayout, history.getPoint(), false, null);
            }
        }
    }
}
