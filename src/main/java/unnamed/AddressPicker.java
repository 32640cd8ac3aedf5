package unnamed;

import com.obtetec.gettaxi.data.Address;

/**
 * A screen that takes an address picked or looked up for it.
 */
public interface AddressPicker {
    /**
     * Called with the address the user picked, or one that a lookup returned.
     */
    void onAddressSelected(Address address);
}
