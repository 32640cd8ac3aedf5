package unnamed;

import android.view.ViewTreeObserver;

import com.obtetec.gettaxi.booking.BookingAirportMapEditActivity;

/**
 * Keeps the airport map's padding fitted to the views laid over it whenever the layout changes.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BookingAirportMapEditActivity activity;

    public GlobalLayoutListener(BookingAirportMapEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // This runs on every layout pass, so the map padding follows the views over it as they
        // show, hide or change size.
        activity.updateMapPadding();
    }
}
