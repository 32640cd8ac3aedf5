package unnamed;

import android.content.DialogInterface;

/**
 * Confirms the B320 airport pickup notice and submits the booking again, now past the notice.
 */
public final class AirportConfirmListener implements DialogInterface.OnClickListener {
    public final BookingFragment fragment;

    public AirportConfirmListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The flag is set before submitBooking runs again, so that call sees it as true.
        fragment.estimatePending = true;
        BookingFragment.submitBooking(fragment, 0);
    }
}
