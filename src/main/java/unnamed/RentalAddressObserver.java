/*
 * Pushes each non-null RentalAddress into the fragment. The view model gets the address, the edit
 * field shows its text, and the view model's text state gets the same string. Null values are
 * ignored.
 */
package unnamed;

import com.obtetec.gettaxi.data.RentalAddress;
import com.obtetec.gettaxi.rent.address.RentalAddressFragment;

public final class RentalAddressObserver implements ValueObserver {
    public final RentalAddressFragment fragment;

    public RentalAddressObserver(RentalAddressFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        RentalAddress address = (RentalAddress)value;
        if(address != null) {
            RentalAddressFragment fragment = this.fragment;
            RentalAddressFragment.AddressViewModel viewModel = fragment.getViewModel();
            viewModel.setAddress(address);
            // The field text is set before the text state, so both end up holding the same address
            // string.
            fragment.getBinding().editAddress.setText(address.getAddress(), false);
            fragment.getViewModel().getAddressTextState().setValue(address.getAddress());
        }
    }
}
