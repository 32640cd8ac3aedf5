package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.data.BookingState;

import java.util.ArrayList;

/**
 * Shows on the home map's booking reminder how many bookings are still open (not expired). The
 * reminder is offered only when there is at least one; a failed fetch (null) leaves it as it is.
 */
public final class BookingStateCallback implements ResultCallback5<ArrayList<ArrayList<BookingState>>> {
    public final GmapMainActivity activity;
    public final BookingFragment bookingFragment;

    public BookingStateCallback(GmapMainActivity activity) {
        this.activity = activity;
        this.bookingFragment = null;
    }

    /** On the booking form: open bookings are shown in the booking state list. */
    public BookingStateCallback(BookingFragment fragment) {
        this.activity = null;
        this.bookingFragment = fragment;
    }

    @Override
    public void onResult(ArrayList<ArrayList<BookingState>> lists) {
        // Null lists mean the fetch failed. A destroyed home screen's views are not touched.
        if (lists == null || (activity != null && activity.isActivityDestroyed())) {
            return;
        }
        int open = 0;
        for (ArrayList<BookingState> list : lists) {
            for (BookingState state : list) {
                // Counts across both lists; expired bookings do not count.
                if (!state.isExExpired()) {
                    open++;
                }
            }
        }
        if (bookingFragment != null) {
            // The state list is opened only while the fragment is attached.
            if (open > 0 && bookingFragment.isAdded()) {
                bookingFragment.openBookingState();
            }
            return;
        }
        activity.callCarButtonVisible = open > 0;
        activity.bookingAlarmCountText.setText(String.valueOf(open));
        activity.bookingAlarmCountLayout.setVisibility(open > 0 ? View.VISIBLE : View.GONE);
        // The reminder follows the count only while the call button shows. INVISIBLE keeps its
        // space in the layout.
        if (activity.callCarLayout.getVisibility() == View.VISIBLE) {
            activity.bookingAlarmLayout.setVisibility(open > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
