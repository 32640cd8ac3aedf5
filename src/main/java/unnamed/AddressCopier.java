/*
 * Copies a looked-up address into the booking form once the lookup finishes. It overwrites the
 * callback's own address object field by field rather than replacing it, so that object keeps any
 * data the lookup does not supply.
 */
package unnamed;

import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.AddressLookupTask;

public final class AddressCopier implements ResultCallback5<AddressLookupTask.SearchResult> {
    public final AddressResultCallback2 callback;

    public AddressCopier(AddressResultCallback2 addressResultCallback2) {
        this.callback = addressResultCallback2;
    }

    @Override
    public final void onResult(AddressLookupTask.SearchResult searchResult) {
        // The progress dialog is dismissed before any checks, so it closes even when the result or
        // its address is null and nothing else changes.
        DialogHelper.dismissProgressDialog();
        if (searchResult != null) {
            Address address = searchResult.address;
            if (address != null) {
                Address address2 = this.callback.address;
                BookingFragment bookingFragment = this.callback.presenter;
                address2.setCountry(address.getCountry());
                address2.setDistrict(address.getDistrict());
                address2.setStreet(address.getStreet());
                address2.setPostalCode(address.getPostalCode());
                address2.setLocation(address.getLocation());
                // A null Dph from the lookup is skipped, so the previously stored value survives.
                if (address.getDph() != null) {
                    address2.setDph(address.getDph());
                }
                // Writes the updated address back at the callback's position first, then lets the
                // fragment apply its favorite handling to the same object.
                bookingFragment.setAddressAt(this.callback.position, address2);
                BookingFragment.updateAddressFromFavorite(bookingFragment, address2);
            }
        }
    }
}
