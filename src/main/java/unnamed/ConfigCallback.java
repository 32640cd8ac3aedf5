package unnamed;

import com.obtetec.gettaxi.booking.BookingAirportMapEditActivity;
import com.obtetec.gettaxi.data.Address;

import java.util.ArrayList;

/**
 * Keeps the fetched airport places app-wide and lists them on the airport map screen; a failed
 * fetch (null) leaves the list empty.
 */
public final class ConfigCallback implements ResultCallback5<ArrayList<Address>> {
    public final BookingAirportMapEditActivity activity;

    public ConfigCallback(BookingAirportMapEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ArrayList<Address> result) {
        // A null result or a closing screen leaves both the app-wide list and the adapter as they
        // were.
        if (result == null || activity.isFinishing()) {
            return;
        }
        activity.app.addresses = result;
        activity.adapter.setItems(result);
    }
}
