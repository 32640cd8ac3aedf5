package unnamed;

import com.obtetec.gettaxi.data.Address;

import java.util.ArrayList;

/**
 * Keeps the fetched airport places app-wide for the booking form (the airport list that a picked
 * flight's arrival airport is looked up in, by its index); a failed fetch (null) keeps the current
 * ones. notPartnerApp is 1 for app types other than "168".
 */
public final class AirportSettingCallback implements ResultCallback5<ArrayList<Address>> {
    public final BookingFragment fragment;
    public final int notPartnerApp;

    public AirportSettingCallback(BookingFragment fragment, int notPartnerApp) {
        this.fragment = fragment;
        this.notPartnerApp = notPartnerApp;
    }

    @Override
    public final void onResult(ArrayList<Address> result) {
        // Null means the fetch failed, so the lists already held stay. On success, both app fields
        // get the same list.
        if (result != null) {
            fragment.app.addresses = result;
            fragment.app.airportList = result;
        }
    }
}
