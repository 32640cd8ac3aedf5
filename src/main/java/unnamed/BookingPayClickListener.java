package unnamed;

import android.view.View;

import com.obtetec.gettaxi.booking.BookingMainActivity;
import com.obtetec.gettaxi.data.Page;

/**
 * Pay button of the booking screen: opens the payment page, as the home screen does.
 */
public final class BookingPayClickListener implements View.OnClickListener {
    public final BookingMainActivity activity;

    public BookingPayClickListener(BookingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Called with no bundle and no second argument, the same way the home screen opens this
        // page.
        Page.PAGE_MPAY.goTo(this.activity, null, null);
    }
}
