package unnamed;

import android.content.DialogInterface;

/**
 * Closes the notice that an airport-pickup-page address can't start a booking-only airport pickup.
 */
public final class AirportAddressListener implements DialogInterface.OnClickListener {
    public final BookingFragment fragment;

    public AirportAddressListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only the dialog closes. No booking is submitted and no state changes.
        dialogInterface.dismiss();
    }
}
