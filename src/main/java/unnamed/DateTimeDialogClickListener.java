/*
 * Opens the booking date and time dialog, building it on the first click and reusing it
 * afterwards. On creation it inflates the layout, copies the fragment's selected hour and minute
 * into payTabIndex and otherFeeCount, limits the date picker to the current time onward, and seeds
 * the picker and time button from the fragment's selected values. The four buttons are then wired
 * to listeners that share the fragment, and the confirm listener also receives the date picker to
 * read the chosen date.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.Calendar;

public final class DateTimeDialogClickListener implements View.OnClickListener {
    public final BookingTourReserveFragment fragment;

    public DateTimeDialogClickListener(BookingTourReserveFragment bookingTourReserveFragment) {
        this.fragment = bookingTourReserveFragment;
    }

    @Override
    public final void onClick(View view) {
        BookingTourReserveFragment bookingTourReserveFragment = this.fragment;
        // Everything inside this block runs only once per fragment instance, so later changes to
        // the selected values are not pushed back into an existing picker.
        if (bookingTourReserveFragment.alertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(bookingTourReserveFragment.requireContext());
            View inflate = bookingTourReserveFragment.requireActivity().getLayoutInflater().inflate(R.layout.dialog_booking_date_time, null, false);
            builder.setView(inflate);
            bookingTourReserveFragment.alertDialog = builder.create();
            MtaxiButton mtaxiButton = (MtaxiButton) inflate.findViewById(R.id.btn_delivery_instant);
            MtaxiButton mtaxiButton2 = (MtaxiButton) inflate.findViewById(R.id.btn_cancel);
            MtaxiButton mtaxiButton3 = (MtaxiButton) inflate.findViewById(R.id.btn_confirm);
            DatePicker datePicker = (DatePicker) inflate.findViewById(R.id.date_picker);
            MtaxiButton mtaxiButton4 = (MtaxiButton) inflate.findViewById(R.id.btn_time);
            bookingTourReserveFragment.payTabIndex = bookingTourReserveFragment.selectedHour;
            bookingTourReserveFragment.otherFeeCount = bookingTourReserveFragment.selectedMinute;
            Calendar calendar = Calendar.getInstance();
            datePicker.setMinDate(calendar.getTimeInMillis());
            datePicker.updateDate(bookingTourReserveFragment.selectedYear, bookingTourReserveFragment.selectedMonth, bookingTourReserveFragment.selectedDay);
            // Zero-padded 24-hour text; for example, hour 9 and minute 5 show as 09:05.
            mtaxiButton4.setText(String.format("%02d:%02d", Integer.valueOf(bookingTourReserveFragment.selectedHour), Integer.valueOf(bookingTourReserveFragment.selectedMinute)));
            mtaxiButton4.setOnClickListener(new TimeButtonClickListener(bookingTourReserveFragment, mtaxiButton4, datePicker, calendar));
            mtaxiButton.setOnClickListener(new InstantDeliveryClickListener(bookingTourReserveFragment));
            mtaxiButton2.setOnClickListener(new DialogDismissClickListener(bookingTourReserveFragment, 0));
            mtaxiButton3.setOnClickListener(new DateConfirmClickListener(bookingTourReserveFragment, datePicker));
        }
        bookingTourReserveFragment.alertDialog.show();
    }
}
