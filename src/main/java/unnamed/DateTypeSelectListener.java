package unnamed;

import android.view.View;

/**
 * Switches the airport pickup time between the flight's arrival (first type: the flight field is
 * shown) and a set time.
 */
public final class DateTypeSelectListener implements CallCarSwitchHost.OnSelectListener {
    public final BookingFragment fragment;

    public DateTypeSelectListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(int position) {
        // The flight field is shown or hidden only while the date-type row is visible; otherwise
        // it is left as it is.
        if (fragment.layoutDateType.getVisibility() == View.VISIBLE) {
            fragment.layoutFlight.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }
        // This runs for every position.
        fragment.updatePickupTimeText();
    }
}
