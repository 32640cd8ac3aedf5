package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.obtetec.gettaxi.mPoint.ActivityPointAdd;

/**
 * "Add points" in the not-enough-points notice of the booking form or the tour reserve page: opens
 * the point top-up screen.
 */
public final class AddPointsListener implements DialogInterface.OnClickListener {
    /**
     * Typed as the common base so both fragment kinds share one onClick. The intent takes the
     * base's activity as its context.
     */
    public final BaseTaxiFragment fragment;

    public AddPointsListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    public AddPointsListener(BookingTourReserveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The notice is closed first, then the top-up screen starts from the fragment.
        dialogInterface.dismiss();
        fragment.startActivity(new Intent(fragment.activity, ActivityPointAdd.class));
    }
}
