package unnamed;

import android.content.DialogInterface;

/**
 * "Change pay method" in a balance notice: closes the notice and opens the booking form's pay
 * method choice.
 */
public final class ChangePayMethodListener implements DialogInterface.OnClickListener {
    /**
     * Holds either fragment type. It is set only through the two constructors below.
     */
    public final Object host;

    public ChangePayMethodListener(BookingFragment fragment) {
        this.host = fragment;
    }

    public ChangePayMethodListener(BookingTourReserveFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The notice is closed before the pay method choice opens over the form.
        dialogInterface.dismiss();
        if (host instanceof BookingFragment) {
            ((BookingFragment) host).layoutPayMethod.performClick();
        } else if (host instanceof BookingTourReserveFragment) {
            ((BookingTourReserveFragment) host).layoutPayMethod.performClick();
        }
    }
}
