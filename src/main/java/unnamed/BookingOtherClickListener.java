package unnamed;

import android.view.View;

import com.obtetec.gettaxi.booking.BookingMainActivity;
import com.obtetec.gettaxi.data.Page;

/**
 * Other button of the booking screen: opens the other-services page, as the home screen does.
 */
public final class BookingOtherClickListener implements View.OnClickListener {
    public final BookingMainActivity activity;

    public BookingOtherClickListener(BookingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Called with no bundle and no second argument, the same way the home screen opens this
        // page.
        Page.PAGE_OTHER.goTo(this.activity, null, null);
    }
}
