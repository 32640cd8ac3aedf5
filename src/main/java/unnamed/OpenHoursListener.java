/*
 * On click, asks BookingFragment's static showPickerDialog to open the "Hours" picker for the
 * captured fragment.
 */
package unnamed;

import android.view.View;

public final class OpenHoursListener implements View.OnClickListener {
    public final BookingFragment owner;

    public OpenHoursListener(BookingFragment bookingFragment) {
        this.owner = bookingFragment;
    }

    @Override
    public final void onClick(View view) {
        BookingFragment.showPickerDialog(this.owner, "Hours");
    }
}
