/*
 * Receives an address lookup result for the signing form's destination. It writes the result into
 * the last slot of the form's address list only if that slot is still empty, refreshing the fields
 * before and after.
 */
package unnamed;

import com.obtetec.gettaxi.data.AddressLookupTask;

/**
 * On the signing form, the address found at the last saved destination coordinates fills the
 * empty destination field.
 */
public final class DestinationAddressCallback implements ResultCallback5 {
    public final SigningEditFragment fragment;

    public DestinationAddressCallback(SigningEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        // The result must be a SearchResult or null. Any other type throws ClassCastException at
        // this cast.
        AddressLookupTask.SearchResult searchResult = (AddressLookupTask.SearchResult) result;
        if (searchResult == null || searchResult.address == null || !fragment.isAdded()) {
            return;
        }
        // The fields are refreshed before the slot check, so even a discarded lookup redraws the
        // form.
        fragment.refreshAddressFields();
        // If the user has already filled the destination, it is kept. The lookup fills the slot
        // only while it is null.
        if (fragment.addresses.get(fragment.addresses.size() - 1) != null) {
            return;
        }
        // The last index is the destination slot. For example, with origin and destination the
        // list has size 2, so index 1 is written.
        fragment.addresses.set(fragment.addresses.size() - 1, searchResult.address);
        fragment.refreshAddressFields();
    }
}
