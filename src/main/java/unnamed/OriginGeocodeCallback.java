package unnamed;

import com.obtetec.gettaxi.callcar.OffsetFragment;
import com.obtetec.gettaxi.data.Address;

/**
 * Receives the geocoded origin of the offset screen and binds the offsets for it. Nothing is bound
 * when geocoding fails or the fragment has left its activity.
 */
public final class OriginGeocodeCallback implements ResultCallback5<Address> {
    public final OffsetFragment fragment;

    public OriginGeocodeCallback(OffsetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Address address) {
        // Without a location, or once the fragment has left its activity, nothing is bound, so
        // bindOffsets always gets a located address.
        if (address == null || address.getLocation() == null || !fragment.isAdded()) {
            return;
        }
        fragment.bindOffsets(address);
    }
}
