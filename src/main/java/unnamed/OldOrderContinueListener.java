package unnamed;

import android.content.DialogInterface;

/**
 * "Check state" in the notice about an older booking: opens the booking state list.
 */
public final class OldOrderContinueListener implements DialogInterface.OnClickListener {
    public final BookingFragment fragment;

    public OldOrderContinueListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // This listener holds no estimate, so it can only open the state list.
        fragment.openBookingState();
    }
}
