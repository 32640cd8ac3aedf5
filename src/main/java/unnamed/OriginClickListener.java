package unnamed;

import android.view.View;

/**
 * Origin field: on the booking form, the signing form, the tour reserve page and the reminder
 * editor it opens the place
 * search for the first point.
 */
public final class OriginClickListener implements View.OnClickListener {
    /**
     * One of the four hosts of the constructors; a click does nothing for any other type.
     */
    public final Object host;

    public OriginClickListener(BookingFragment fragment) {
        this.host = fragment;
    }

    public OriginClickListener(SigningEditFragment fragment) {
        this.host = fragment;
    }

    public OriginClickListener(BookingTourReserveFragment fragment) {
        this.host = fragment;
    }

    public OriginClickListener(ReminderFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.host instanceof BookingFragment) {
            BookingFragment fragment = (BookingFragment) this.host;
            // Index 0 asks for the first point, the origin; the tour page's picker takes no index.
            fragment.openPlaceActivity(0);
        } else if (this.host instanceof SigningEditFragment) {
            SigningEditFragment.openPlacePicker((SigningEditFragment) this.host, 0);
        } else if (this.host instanceof BookingTourReserveFragment) {
            TourReserveHelper.openOriginPicker((BookingTourReserveFragment) this.host);
        } else if (this.host instanceof ReminderFragment) {
            ReminderFragment.startPlaceActivity((ReminderFragment) this.host, 0);
        }
    }
}
