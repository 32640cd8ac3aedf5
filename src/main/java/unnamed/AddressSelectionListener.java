/*
 * Handles an address search result: when the result and its address are both non-null, the address
 * replaces the first entry of the fragment's address list and its display text goes onto the
 * origin button.
 */
package unnamed;

import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.AddressLookupTask;

public final class AddressSelectionListener implements ResultCallback5 {
  public final SigningEditFragment fragment;

  public AddressSelectionListener(SigningEditFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onResult(Object value) {
    AddressLookupTask.SearchResult result = (AddressLookupTask.SearchResult) value;
    if (result == null) return;
    Address address = result.address;
    if (address == null) return;
    SigningEditFragment fragment = this.fragment;
    // set(0) replaces rather than inserts, so addresses must already hold at least one element or
    // this throws IndexOutOfBoundsException.
    fragment.addresses.set(0, address);
    fragment.btnOrigin.setText(address.getDisplay());
  }
}
