package unnamed;

import android.content.Context;

import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.callcar.PlaceActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.AddressLookupTask;

/**
 * Takes the answer of an address lookup for the screen that asked: on the home map the address
 * under the camera (its timeout timer stops), on the place screen the geocoded stop at
 * {@code index} (no address shows the no-result notice). A card unbinding only reports completion
 * ({@link #onComplete}), which needs no further action here.
 */
public final class AddressLookupCallback implements ResultCallback5 {
    /**
     * Exactly one of mainActivity and placeActivity is set. With the Context constructor neither
     * is set, and onResult does nothing.
     */
    public final GmapMainActivity mainActivity;
    public final PlaceActivity placeActivity;
    public final Context context;
    public final int index;

    public AddressLookupCallback(GmapMainActivity activity) {
        this.mainActivity = activity;
        this.placeActivity = null;
        this.context = activity;
        // The home map has no point index.
        this.index = -1;
    }

    public AddressLookupCallback(PlaceActivity activity, int index) {
        this.mainActivity = null;
        this.placeActivity = activity;
        this.context = activity;
        this.index = index;
    }

    public AddressLookupCallback(Context context, int index) {
        this.mainActivity = null;
        this.placeActivity = null;
        this.context = context;
        this.index = index;
    }

    @Override
    public void onResult(Object result) {
        if (mainActivity != null) {
            if (mainActivity.routeTimer != null) {
                // The timeout is stopped before the closing check, so AddressLookupTimer cannot
                // later report not-found for an answered lookup.
                mainActivity.routeTimer.cancel();
            }
            if (mainActivity.isFinishing()) {
                return;
            }
            // The result type depends on the screen: a SearchResult for the home map, a plain
            // Address for the place screen. A mismatch throws ClassCastException.
            AddressLookupTask.SearchResult searchResult = (AddressLookupTask.SearchResult) result;
            mainActivity.showAddressInfo(searchResult != null ? searchResult.address : null, false);
        } else if (placeActivity != null) {
            if (placeActivity.isFinishing()) {
                return;
            }
            Address address = (Address) result;
            if (address == null) {
                placeActivity.showNoResultDialog(index);
            } else {
                placeActivity.setPointAddress(index, address);
            }
        }
    }

    /** End of a card unbinding; {@code token} is null when it failed. */
    public void onComplete(String token) {
    }
}
