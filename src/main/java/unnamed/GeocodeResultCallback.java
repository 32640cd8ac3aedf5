package unnamed;

import com.obtetec.gettaxi.callcar.AutocompleteAddress;
import com.obtetec.gettaxi.data.Address;

/**
 * Takes the geocoded place picked on the address search: it becomes the answer, or the no-result
 * notice shows when the place could not be geocoded.
 */
public final class GeocodeResultCallback implements ResultCallback5<Address> {
    public final AutocompleteAddress activity;
    public final int mode;

    public GeocodeResultCallback(AutocompleteAddress activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResult(Address address) {
        // Once the screen is finishing, neither the dialog nor the answer is applied.
        if (activity.isFinishing()) {
            return;
        }
        // null means the picked place could not be geocoded.
        if (address == null) {
            activity.showNoResultDialog();
        } else {
            activity.applyAddress(address);
        }
    }
}
