package unnamed;

import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.data.Page;

/**
 * The bottom panel's retry button: opens the booking page again with the booking's reminder
 * entry, as the detail list's "Retry" action does.
 */
public final class BookingDetailRetryClickListener implements View.OnClickListener {
    public final BookingDetailFragment2 fragment;

    public BookingDetailRetryClickListener(BookingDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // The key is spelled "booingRemind" and must match what the booking page reads.
        bundle.putSerializable("booingRemind", fragment.bookingRemind);
        // The type travels as its own entry beside the reminder it comes from, so the page gets
        // both.
        bundle.putString("type", fragment.bookingRemind.getType());
        fragment.activity.goToPage(Page.PAGE_BOOKING, bundle, null);
    }
}
