/*
 * On click, makes sure an address slot exists (at most two) and opens the place picker on the last
 * slot, unless the destination is locked.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.data.Address;

import java.util.ArrayList;

public final class AddAddressClickListener implements View.OnClickListener {
    public final SigningEditFragment fragment;

    public AddAddressClickListener(SigningEditFragment signingEditFragment) {
        this.fragment = signingEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SigningEditFragment signingEditFragment = this.fragment;
        if (signingEditFragment.isDestLock) {
            return;
        }
        ArrayList<Address> arrayList = signingEditFragment.addresses;
        // A null placeholder is appended only while fewer than two entries exist. An empty list
        // becomes [null] and picks index 0; one address becomes two and picks index 1; with two
        // entries nothing is added and index 1 is picked again.
        if (arrayList != null && arrayList.size() < 2) {
            signingEditFragment.addresses.add(null);
        }
        SigningEditFragment.openPlacePicker(signingEditFragment, signingEditFragment.addresses.size() > 0 ? signingEditFragment.addresses.size() - 1 : 0);
    }
}
