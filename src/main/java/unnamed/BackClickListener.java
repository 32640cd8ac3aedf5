package unnamed;

import android.app.Activity;
import android.view.View;

import com.obtetec.gettaxi.rent.car.RentalCheckOutAddressFragment;

/**
 * Back button for the rental address screen, for a taxi fragment such as the booking state page,
 * or for a screen such as a chat room; behaves like the system back key.
 */
public final class BackClickListener implements View.OnClickListener {
    public final RentalCheckOutAddressFragment fragment;
    public final BaseTaxiFragment taxiFragment;
    public final Activity activity;

    public BackClickListener(RentalCheckOutAddressFragment rentalCheckOutAddressFragment) {
        this.fragment = rentalCheckOutAddressFragment;
        this.taxiFragment = null;
        this.activity = null;
    }

    public BackClickListener(BaseTaxiFragment taxiFragment) {
        this.fragment = null;
        this.taxiFragment = taxiFragment;
        this.activity = null;
    }

    public BackClickListener(Activity activity) {
        this.fragment = null;
        this.taxiFragment = null;
        this.activity = activity;
    }

    /**
     * A taxi fragment leaves its screen (or closes the activity when it is the last one); the
     * booking state page then tells its listener, with its "back" argument, that it was left.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (taxiFragment != null) {
            taxiFragment.popBackStackOrFinish();
            if (taxiFragment instanceof BookingStateFragment) {
                BookingStateFragment stateFragment = (BookingStateFragment) taxiFragment;
                if (stateFragment.listener != null) {
                    stateFragment.listener.onVisibilityChanged(stateFragment.goBack);
                }
            }
            return;
        }
        if (fragment == null) {
            activity.onBackPressed();
            return;
        }
        this.fragment.requireActivity().onBackPressed();
    }
}
