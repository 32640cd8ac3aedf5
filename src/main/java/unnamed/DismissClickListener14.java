/*
 * Dialog button handler that puts the booking fragment back into its booking state through
 * openBookingState and then dismisses the dialog, whichever button index was pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissClickListener14 implements DialogInterface.OnClickListener {
    public final BookingFragment booking;

    public DismissClickListener14(BookingFragment bookingFragment) {
        this.booking = bookingFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.booking.openBookingState();
        dialogInterface.dismiss();
    }
}
