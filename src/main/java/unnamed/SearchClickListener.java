/*
 * Click handler that calls the hosting activity's openPaySelect with the reservation fragment's
 * address list, payment methods, current payment method and tab type, followed by eight fixed
 * boolean flags.
 */
package unnamed;

import android.view.View;

public final class SearchClickListener implements android.view.View.OnClickListener {

    public SearchClickListener(BookingTourReserveFragment fragment) {
        this.fragment = fragment;
    }

    public final BookingTourReserveFragment fragment;

    @Override
    public final void onClick(View view) {
        BookingTourReserveFragment fragment = this.fragment;
        BaseActivity2 activity = fragment.activity;
        activity.openPaySelect(activity, fragment.addressList, fragment.payMethodList, fragment.payMethod, fragment.payTabType, false, true, true, true, true, false, false, false);
    }
}
