package unnamed;

import android.view.View;

/**
 * Opens the place search to add a stop before the destination.
 */
public final class AddPointClickListener implements View.OnClickListener {
    /**
     * Exactly one of fragment and reminderFragment is set, chosen by the constructor. onClick
     * checks reminderFragment first.
     */
    public final BookingFragment fragment;
    public final ReminderFragment reminderFragment;

    public AddPointClickListener(BookingFragment fragment) {
        this.fragment = fragment;
        this.reminderFragment = null;
    }

    public AddPointClickListener(ReminderFragment fragment) {
        this.fragment = null;
        this.reminderFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (reminderFragment != null) {
            // The last point's index (size - 1) is passed, so the new stop is placed relative to
            // the destination.
            ReminderFragment.startPlaceActivity(reminderFragment, reminderFragment.points.size() - 1);
            return;
        }
        fragment.openPlaceActivity(fragment.addresses.size() - 1);
    }
}
