package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.data.BookingEstimate;

/**
 * "Continue" in the notice about an older booking: goes on to confirm the new estimate.
 */
public final class OldOrderCancelListener implements DialogInterface.OnClickListener {
    public final BookingFragment fragment;
    public final BookingEstimate estimate;

    public OldOrderCancelListener(BookingFragment fragment, BookingEstimate estimate) {
        this.fragment = fragment;
        this.estimate = estimate;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The estimate captured when the notice was built goes to confirmation, and this listener
        // leaves the older booking untouched.
        fragment.openEstimateConfirm(estimate);
    }
}
