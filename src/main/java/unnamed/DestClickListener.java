package unnamed;

import android.view.View;

/**
 * Destination field: on the booking form it opens the place search for the last point.
 */
public final class DestClickListener implements View.OnClickListener {
    public final Object host;

    public DestClickListener(BookingFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.host instanceof BookingFragment) {
            BookingFragment fragment = (BookingFragment) this.host;
            // The last point is the destination however many stops come before it.
            fragment.openPlaceActivity(fragment.addresses.size() - 1);
        }
    }
}
