package unnamed;

import android.view.View;

/**
 * On click, opens the payment selection on the host's activity with the host's addresses, the
 * setting's pay method, the current pay method and the tab index.
 */
public final class OrderClickListener implements View.OnClickListener {
    public final BookingFragment host;

    public OrderClickListener(BookingFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        BookingFragment fragment = this.host;
        // The airport flags come from exact matches of bookingType, which must be non-null.
        fragment.activity.openPaySelect(fragment.activity, fragment.addresses, fragment.bookingSetting.getPayMethod(), fragment.payMethod, fragment.payTabIndex, true, false, true, true, fragment.bookingType.equals("AirportPickUp"), fragment.bookingType.equals("AirportSeeOff"), false, false);
    }
}
