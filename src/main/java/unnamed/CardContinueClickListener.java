package unnamed;

import android.content.DialogInterface;

/**
 * "Keep using" in the card-will-expire notice of the tour reserve page: marks the pay method as
 * accepted, so the next tap on a car type's booking button skips the notice.
 */
public final class CardContinueClickListener implements DialogInterface.OnClickListener {
    public final BookingTourReserveFragment fragment;

    public CardContinueClickListener(BookingTourReserveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only the flag changes here; the booking itself waits for the user's next tap on a
        // booking button.
        fragment.submitting = true;
        dialogInterface.dismiss();
    }
}
