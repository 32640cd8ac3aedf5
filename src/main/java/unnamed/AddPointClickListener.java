package unnamed;

import android.view.View;

/**
 * Opens the place search to add a stop before the destination.
 */
public final class AddPointClickListener implements View.OnClickListener {
    public final BookingFragment fragment;

    public AddPointClickListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.openPlaceActivity(fragment.addresses.size() - 1);
    }
}
