package unnamed;

import android.view.View;

import com.obtetec.gettaxi.booking.BookingMainActivity;

/**
 * Back button of the booking screen: closes it.
 */
public final class BookingBackClickListener implements View.OnClickListener {
    public final BookingMainActivity activity;

    public BookingBackClickListener(BookingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Finishing shows whatever screen lies below the booking screen.
        this.activity.finish();
    }
}
