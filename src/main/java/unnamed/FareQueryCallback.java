package unnamed;

import com.obtetec.gettaxi.booking.BookingMainActivity;

/**
 * Ends the fare activity lookup of the booking screen: the waiting dialog closes and the booking
 * tabs are built, whether or not the lookup found the fare.
 */
public final class FareQueryCallback implements ResultCallback5 {
    public final BookingMainActivity activity;

    public FareQueryCallback(BookingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        // The dialog is dismissed before the finishing check, so it is closed even when the screen
        // is going away.
        DialogHelper.dismissProgressDialog();
        if (activity.isFinishing()) {
            return;
        }
        // The result itself is not read here.
        activity.setupPager();
    }
}
