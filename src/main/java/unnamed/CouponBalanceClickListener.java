package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.mPoint.ActivityPointAdd;

/**
 * The point balance note under the pay method: opens the point top-up screen.
 */
public final class CouponBalanceClickListener implements View.OnClickListener {
    /**
     * Both constructors store the fragment as the common base type, and both open the same screen.
     */
    public final BaseTaxiFragment fragment;

    public CouponBalanceClickListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    public CouponBalanceClickListener(BookingTourReserveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // requireContext throws if the fragment is no longer attached when the note is clicked.
        fragment.startActivity(new Intent(fragment.requireContext(), ActivityPointAdd.class));
    }
}
