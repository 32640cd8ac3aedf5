package unnamed;

import android.view.View;

import com.obtetec.gettaxi.booking.BookingAirportMapEditActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.AddressLookupTask;

import java.util.ArrayList;

/**
 * Shows the places found around the airport map's camera in the picker; with none found the picker
 * is hidden.
 */
public final class LookupResultCallback implements ResultCallback5<AddressLookupTask.SearchResult> {
    public final BookingAirportMapEditActivity activity;

    public LookupResultCallback(BookingAirportMapEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(AddressLookupTask.SearchResult searchResult) {
        // A null result or a finishing screen returns here without touching any view.
        if (searchResult == null || activity.isFinishing()) {
            return;
        }
        Address address = searchResult.address;
        ArrayList<Address> nearbyList = searchResult.nearby;
        // Results show only for a non-empty nearby list. The found address alone is not enough.
        if (nearbyList != null && nearbyList.size() > 0) {
            activity.indicatorImage.setVisibility(View.VISIBLE);
            BookingAirportMapEditActivity.showAirportResults(activity, address, nearbyList);
        } else {
            // Picker and indicator are both hidden, so no earlier results stay on the map.
            activity.pickerLayout.setVisibility(View.GONE);
            activity.indicatorImage.setVisibility(View.GONE);
        }
    }
}
