package unnamed;

import android.view.View;

/**
 * The bottom panel's call button: looks up the driver's number through the booking detail on
 * screen, as the detail list's "CallDrv" action does.
 */
public final class BookingDetailCallClickListener implements View.OnClickListener {
    public final BookingDetailFragment2 fragment;

    public BookingDetailCallClickListener(BookingDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Needs BookingDetailFragment.instance to be set; checkOrderState does the actual number
        // lookup.
        BookingDetailFragment.instance.checkOrderState();
    }
}
