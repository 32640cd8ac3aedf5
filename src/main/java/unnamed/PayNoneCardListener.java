package unnamed;

import android.content.DialogInterface;

/**
 * "No card" in the booking form's card-required notice: closes it; the notice shows once, so the
 * next tap on the complete button goes on without a card.
 */
public final class PayNoneCardListener implements DialogInterface.OnClickListener {
    /**
     * Typed as the common base, so one listener serves both booking pages.
     */
    public final BaseTaxiFragment fragment;

    public PayNoneCardListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    public PayNoneCardListener(BookingTourReserveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only closes the notice; the pay method is left as it is.
        dialogInterface.dismiss();
    }
}
