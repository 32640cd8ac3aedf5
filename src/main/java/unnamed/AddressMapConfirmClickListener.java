/*
 * Handles the confirm tap on the map address screen. It puts the view model's current address
 * under the key "addressMap" in a bundle, hands that bundle and the fragment to
 * NavigationRouter.navigate, and then leaves the screen through TmcUtils.goBack.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.rent.address.AddressMapSelectedFragment;

import androidx.core.os.BundleKt;
import kotlin.Pair;

public final class AddressMapConfirmClickListener implements View.OnClickListener {
    public final AddressMapSelectedFragment fragment;
    public AddressMapConfirmClickListener(AddressMapSelectedFragment fragment) {
        super();
        this.fragment = fragment;
    }
    @Override()
    public final void onClick(View view) {
        Pair[] pairs = new Pair[1];
        // The address is read from the LiveData when the tap happens, so a value that was never
        // set goes into the bundle as null.
        pairs[0] = new Pair<>("addressMap", fragment.getViewModel().getAddressLiveData().getValue());
        NavigationRouter.navigate(fragment, BundleKt.bundleOf(pairs));
        com.obtetec.util.TmcUtils.INSTANCE.goBack(fragment);
    }
}
