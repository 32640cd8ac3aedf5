package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.booking.BookingPartnerRouteActivity;

/**
 * Button of the error shown when the partner routes could not be loaded: with no routes to pick
 * from, it closes the dialog and the route screen.
 */
public final class ErrorDialogListener implements DialogInterface.OnClickListener {
    public final BookingPartnerRouteActivity activity;

    public ErrorDialogListener(BookingPartnerRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // With no routes there is nothing to pick on this screen, so the button always leaves it
        // after closing the dialog.
        this.activity.finish();
    }
}
