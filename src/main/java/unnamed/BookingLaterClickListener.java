package unnamed;

import android.view.View;

/**
 * "Book 30 minutes later" on the not-allowed notice: closes the notice and has the booking form
 * book again for the later time.
 */
public final class BookingLaterClickListener implements View.OnClickListener {
    public final BookingNotAllowedFragment fragment;

    public BookingLaterClickListener(BookingNotAllowedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Taken before the notice closes and called after it, so the form books again with the
        // notice gone. Without a listener the notice only closes.
        NotAllowListener listener = fragment.listener;
        fragment.popBackStackOrFinish();
        if (listener != null) {
            listener.onBookLater();
        }
    }
}
