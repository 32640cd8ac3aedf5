/*
 * Merges the result of an address lookup into the address at one row of the booking form. If the
 * result is non-null and its country appears in the row's display text, the structured fields are
 * copied onto the row's address. That address is then stored back at the row's position and passed
 * on to refresh the fragment. Otherwise a reverse lookup by the row's coordinates is started, and
 * its result goes to an AddressCopier that wraps this callback.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.AddressLookupTask;

import java.util.concurrent.Executors;

public final class AddressResultCallback2 implements ResultCallback5 {
    public final Address address;
    public final int position;
    public final BookingFragment presenter;

    public AddressResultCallback2(int i, BookingFragment presenter, Address address) {
        this.presenter = presenter;
        this.address = address;
        this.position = i;
    }

    @Override // unnamed.ResultCallback5
    public final void onResult(Object obj) {
        Address result = (Address) obj;
        // The progress dialog is closed before either branch, so it is gone whether the merge
        // happens or a second lookup starts.
        DialogHelper.dismissProgressDialog();
        BookingFragment bookingFragment = presenter;
        Address address2 = this.address;
        // Example: display text "Taipei, Taiwan" with result country "Taiwan" passes. A null
        // result, or a country not found in the text, takes the coordinate lookup below.
        if (result != null && address2.getDisplay().contains(result.getCountry())) {
            address2.setCountry(result.getCountry());
            address2.setDistrict(result.getDistrict());
            address2.setStreet(result.getStreet());
            address2.setPostalCode(result.getPostalCode());
            address2.setLocation(result.getLocation());
            // Dph is replaced only when the result carries one, so an earlier value survives a
            // result without it.
            if (result.getDph() != null) {
                address2.setDph(result.getDph());
            }
            bookingFragment.setAddressAt(position, address2);
            BookingFragment.updateAddressFromFavorite(bookingFragment, address2);
            return;
        }
        TaxiApp app = bookingFragment.app;
        // Each fallback lookup runs on a new single-thread executor, with the row's current
        // location as its only input.
        new AddressLookupTask(app, new AddressCopier(this), app.networkState.mapApi).executeOnExecutor(Executors.newSingleThreadExecutor(), new LatLng[]{address2.getLocation()});
    }
}
