/*
 * One callback type serves two callers, selected by which constructor was used: exactly one of
 * activity and fragment is non-null. Address results go to the home map, which stores the address
 * and then shows it. Lookup results go to the signing form, which fills its first address slot if
 * that slot is still empty.
 */
package unnamed;

import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.AddressLookupTask;
import com.obtetec.gettaxi.data.AddressStore;

/**
 * Takes a looked-up origin: on the home map, an origin handed over by another screen (once its
 * missing details are filled in) becomes the selected origin; on the signing form, the address
 * found at the last saved origin coordinates fills the empty origin field.
 */
public final class OriginAddressCallback implements AddressStore.AddressCallback, ResultCallback5 {
    public final GmapMainActivity activity;
    public final SigningEditFragment fragment;

    public OriginAddressCallback(GmapMainActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public OriginAddressCallback(SigningEditFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onResult(Address address) {
        // Also covers the fragment-built callback, whose activity is null, so an Address reaching
        // it does nothing.
        if (activity == null || address == null || activity.isFinishing()) {
            return;
        }
        // The address is stored before it is shown, so showOriginAddress can rely on
        // selectedAddress already being set.
        activity.selectedAddress = address;
        activity.showOriginAddress(address);
    }

    @Override
    public void onResult(Object result) {
        // Trace: an Address goes to the map path. A null result with no fragment goes there as
        // well and returns at once. A null result on the form path is cast and then stopped by the
        // null check below.
        if (result instanceof Address || result == null && fragment == null) {
            onResult((Address) result);
            return;
        }
        AddressLookupTask.SearchResult searchResult = (AddressLookupTask.SearchResult) result;
        if (fragment == null || searchResult == null || searchResult.address == null || !fragment.isAdded()) {
            return;
        }
        fragment.refreshAddressFields();
        // Index 0 is the origin slot. An origin the user has already set is never replaced by a
        // lookup.
        if (fragment.addresses.get(0) != null) {
            return;
        }
        fragment.addresses.set(0, searchResult.address);
        fragment.refreshAddressFields();
    }
}
