package unnamed;

import android.view.View;

import com.obtetec.gettaxi.booking.BookingContactActivity;

/**
 * Close button of the booking contact screen: leaves without changing the contact.
 */
public final class ContactCloseClickListener implements View.OnClickListener {
    public final BookingContactActivity activity;

    public ContactCloseClickListener(BookingContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // No result is set, so the caller gets RESULT_CANCELED and keeps its contact.
        this.activity.finish();
    }
}
