/*
 * Handles a click on the booking fragment by opening the partner-route screen with
 * startActivityForResult and request code 22, so the result comes back to that same fragment under
 * that code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.booking.BookingPartnerRouteActivity;

public final class BookingRouteClickListener implements View.OnClickListener {
    public final BookingFragment booking;

    public BookingRouteClickListener(BookingFragment bookingFragment) {
        this.booking = bookingFragment;
    }

    @Override
    public final void onClick(View view) {
        BookingFragment bookingFragment = this.booking;
        bookingFragment.startActivityForResult(new Intent(bookingFragment.activity, BookingPartnerRouteActivity.class), 22);
    }
}
