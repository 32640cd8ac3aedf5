package unnamed;

import android.view.View;

/**
 * The rider's own reason for changing the pay method on board: the screen closes and the mobile
 * pay page opens with the trip (no amount is owed to the driver).
 */
public final class CustomerReasonClickListener implements View.OnClickListener {
    public final PayMethodFragment fragment;

    public CustomerReasonClickListener(PayMethodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // false is the rider's own reason, with no amount owed to the driver.
        PayMethodFragment.goToPayPage(fragment, false);
    }
}
