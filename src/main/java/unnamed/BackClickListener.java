package unnamed;

import android.view.View;

import com.obtetec.gettaxi.rent.car.RentalCheckOutAddressFragment;

import kotlin.reflect.KProperty;

/**
 * Back button for the rental address screen; behaves like the system back key.
 */
public final class BackClickListener implements View.OnClickListener {
    public final RentalCheckOutAddressFragment fragment;

    public BackClickListener(RentalCheckOutAddressFragment rentalCheckOutAddressFragment) {
        this.fragment = rentalCheckOutAddressFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The delegated property table is read but not used here.
        KProperty<Object>[] properties = RentalCheckOutAddressFragment.delegatedProperties;
        this.fragment.requireActivity().onBackPressed();
    }
}
