/*
 * Click handler that empties the owner fragment's booking list adapter, when one is set, before
 * asking its booking store to reload booking states.
 */
package unnamed;

import android.view.View;

public final class ClickStopListener implements View.OnClickListener {
    public final BookingStateFragment owner;

    public ClickStopListener(BookingStateFragment bookingStateFragment) {
        this.owner = bookingStateFragment;
    }

    @Override
    public final void onClick(View view) { BaseListAdapter baseListAdapter = this.owner.bookingStore.adapter;
            if (baseListAdapter != null) baseListAdapter.clear();
            this.owner.bookingStore.loadBookingStates();
        }
}
