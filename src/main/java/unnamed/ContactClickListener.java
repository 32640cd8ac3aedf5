package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.booking.BookingContactActivity;
import com.obtetec.gettaxi.twdd.TWDDActivity;

/**
 * Opens the contact editor with the current contact; the new one comes back under request code 5
 * (8 on the tour reserve page).
 */
public final class ContactClickListener implements View.OnClickListener {
    public final TWDDActivity activity;
    public final int kind;
    /** Set instead of activity on the tour reserve page. */
    public final BookingTourReserveFragment tourFragment;

    public ContactClickListener(TWDDActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
        this.tourFragment = null;
    }

    public ContactClickListener(BookingTourReserveFragment fragment) {
        this.activity = null;
        this.kind = 0;
        this.tourFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The tour constructor leaves activity null, so this check must come first.
        if (tourFragment != null) {
            Intent intent = new Intent(tourFragment.activity, BookingContactActivity.class);
            intent.putExtra("contact", tourFragment.bookingContact);
            // Started from the fragment, so request code 8 comes back to the fragment's
            // onActivityResult.
            tourFragment.startActivityForResult(intent, 8);
            return;
        }
        Intent intent = new Intent(activity, BookingContactActivity.class);
        // The current contact goes under "contact", the same key the editor uses for its result.
        intent.putExtra("contact", activity.getContact());
        activity.startActivityForResult(intent, 5);
    }
}
