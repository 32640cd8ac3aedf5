package unnamed;

import android.content.DialogInterface;

/**
 * Cancels the B320 airport pickup notice: the booking is not submitted.
 */
public final class AirportDismissListener implements DialogInterface.OnClickListener {
    public final BookingFragment fragment;

    public AirportDismissListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The flag is cleared here, unlike on confirm, and the dialog closes without a submission.
        fragment.estimatePending = false;
        dialogInterface.dismiss();
    }
}
