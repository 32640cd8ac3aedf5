package unnamed;

import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.AddressLookupTask;

/**
 * Completes a booking point from the address found at its location: the found fields are copied
 * into the point, which is then stored at its position.
 */
public final class AddressGeocodeCallback implements ResultCallback5<AddressLookupTask.SearchResult> {
    public final int position;
    public final BookingFragment fragment;
    public final Address address;

    public AddressGeocodeCallback(int position, BookingFragment fragment, Address address) {
        this.position = position;
        this.fragment = fragment;
        this.address = address;
    }

    @Override
    public final void onResult(AddressLookupTask.SearchResult searchResult) {
        // The dialog closes even when nothing was found. The point is then left unchanged.
        DialogHelper.dismissProgressDialog();
        Address result = searchResult != null ? searchResult.address : null;
        if (result == null) {
            return;
        }
        // Fields are copied into the given address in place. Its fields not listed here, such as
        // the display text, stay as they were.
        address.setCountry(result.getCountry());
        address.setDistrict(result.getDistrict());
        address.setStreet(result.getStreet());
        address.setPostalCode(result.getPostalCode());
        address.setLocation(result.getLocation());
        // A found point without dph keeps the one already set.
        if (result.getDph() != null) {
            address.setDph(result.getDph());
        }
        // The point is stored before the favorite update reads it.
        fragment.setAddressAt(position, address);
        BookingFragment.updateAddressFromFavorite(fragment, address);
    }
}
