package unnamed;

import android.view.View;

/**
 * "Select time" in the booking form's time sheet: closes the sheet and opens the date picker.
 */
public final class DeliveryDateClickListener implements View.OnClickListener {
    public final BookingFragment fragment;

    public DeliveryDateClickListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The sheet closes first, so it is not left under the picker.
        this.fragment.timeSheet.dismiss();
        // "Date" selects which picker opens.
        BookingFragment.showPickerDialog(this.fragment, "Date");
    }
}
