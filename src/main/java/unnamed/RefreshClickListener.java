package unnamed;

import android.view.View;

/**
 * Refresh button: on the booking states it loads both booking lists again; on the signing form it
 * loads the signing list again.
 */
public final class RefreshClickListener implements View.OnClickListener {
    public final BookingStateFragment bookingStateFragment;
    public final SigningEditFragment signingEditFragment;

    public RefreshClickListener(BookingStateFragment fragment) {
        this.bookingStateFragment = fragment;
        this.signingEditFragment = null;
    }

    public RefreshClickListener(SigningEditFragment fragment) {
        this.bookingStateFragment = null;
        this.signingEditFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Each constructor sets exactly one fragment, so when the signing form is null the booking
        // fragment is not.
        if (signingEditFragment != null) {
            signingEditFragment.loadSigningList();
            return;
        }
        bookingStateFragment.bookingStore.loadBookingStates();
        // Without a history store only bookingStore reloads.
        if (bookingStateFragment.historyStore != null) {
            bookingStateFragment.historyStore.loadBookingStates();
        }
    }
}
