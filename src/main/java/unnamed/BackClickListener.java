package unnamed;

import android.app.Activity;
import android.view.View;

import com.obtetec.gettaxi.rent.car.RentalCheckOutAddressFragment;

import kotlin.reflect.KProperty;

/**
 * Back button for the rental address screen, or for a screen such as a chat room; behaves like the
 * system back key.
 */
public final class BackClickListener implements View.OnClickListener {
    public final RentalCheckOutAddressFragment fragment;
    public final Activity activity;

    public BackClickListener(RentalCheckOutAddressFragment rentalCheckOutAddressFragment) {
        this.fragment = rentalCheckOutAddressFragment;
        this.activity = null;
    }

    public BackClickListener(Activity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (fragment == null) {
            activity.onBackPressed();
            return;
        }
        // The delegated property table is read but not used here.
        KProperty<Object>[] properties = RentalCheckOutAddressFragment.delegatedProperties;
        this.fragment.requireActivity().onBackPressed();
    }
}
