package unnamed;

import android.view.View;

import com.obtetec.gettaxi.booking.BookingPartnerRouteActivity;

/**
 * Close button of the partner route screen: leaves without choosing a route.
 */
public final class PartnerRouteCloseClickListener implements View.OnClickListener {
    public final BookingPartnerRouteActivity activity;

    public PartnerRouteCloseClickListener(BookingPartnerRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only finishes; no route is handed back from here.
        this.activity.finish();
    }
}
