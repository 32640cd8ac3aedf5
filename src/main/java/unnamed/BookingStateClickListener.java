package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.BookingState;
import com.obtetec.util.ClickableRecyclerView;

import java.util.concurrent.Executors;

/**
 * Opens a tapped booking of the booking states: its order detail is loaded first, and the
 * fragment's bookingDetailCallback then shows the detail page.
 */
public final class BookingStateClickListener implements ClickableRecyclerView.ItemClickListener {
    public final BookingStateProcessingFragment fragment;

    public BookingStateClickListener(BookingStateProcessingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // Taps outside the current list are dropped before indexing.
        if (position < 0 || position >= fragment.bookingStates.size()) {
            return;
        }
        BookingState state = fragment.bookingStates.get(position);
        // Set before the load starts, so it names this booking when the detail arrives.
        fragment.bookingState = state;
        DialogHelper.showProgressDialog(fragment.activity, fragment.app.getString(R.string.waiting));
        // The booking id is sent as text together with its type.
        new BookingOrderDetailTask(fragment.app, fragment.bookingDetailCallback).executeOnExecutor(
                Executors.newSingleThreadExecutor(),
                new BookingOrderDetailTask.OrderQuery(state.getType(), String.valueOf(state.getBookingId())));
    }
}
