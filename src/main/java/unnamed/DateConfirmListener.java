package unnamed;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.energyworldlmited.save.R;

import java.util.Calendar;

/**
 * The shared button of the booking date dialog. On the "date" step it keeps the picked day and
 * swaps the date picker for a 24-hour time picker; on the time step it sets the pickup time, never
 * earlier than the earliest pickup the dialog set, and closes the dialog.
 */
public final class DateConfirmListener implements View.OnClickListener {
    public final BookingFragment fragment;
    public final DatePicker datePicker;
    public TimePicker timePicker;

    public DateConfirmListener(BookingFragment fragment, DatePicker datePicker) {
        this.fragment = fragment;
        this.datePicker = datePicker;
    }

    @Override
    public final void onClick(View view) {
        BookingFragment fragment = this.fragment;
        if ("date".equals(fragment.btnDialogOk.getTag())) {
            fragment.pickYear = this.datePicker.getYear();
            fragment.pickMonth = this.datePicker.getMonth();
            fragment.pickDay = this.datePicker.getDayOfMonth();
            this.timePicker = new TimePicker(new ContextThemeWrapper(fragment.activity, R.style.date_picker));
            this.timePicker.setIs24HourView(true);
            // The time picker starts at the current earliest pickup.
            this.timePicker.setHour(fragment.pickupCalendar.get(Calendar.HOUR_OF_DAY));
            this.timePicker.setMinute(fragment.pickupCalendar.get(Calendar.MINUTE));
            fragment.layoutDialog.removeAllViews();
            fragment.layoutDialog.addView(this.timePicker);
            fragment.dialogTitle.setText(fragment.app.getString(R.string.booking_dialog_time));
            fragment.btnDialogOk.setTag("time");
            fragment.btnDialogOk.setText(fragment.app.getString(R.string.ok));
            return;
        }
        Calendar picked = Calendar.getInstance();
        picked.set(fragment.pickYear, fragment.pickMonth, fragment.pickDay,
                this.timePicker.getHour(), this.timePicker.getMinute(), 0);
        // pickupCalendar is both the lower bound and the result, so after this a new pick cannot
        // be earlier than this one while it stays as set here.
        if (picked.before(fragment.pickupCalendar)) {
            picked = (Calendar) fragment.pickupCalendar.clone();
        }
        // The picked time and its hour and minute are all set before the text and icons are
        // refreshed.
        fragment.pickupCalendar = picked;
        fragment.hourOfDay = picked.get(Calendar.HOUR_OF_DAY);
        fragment.minuteOfDay = picked.get(Calendar.MINUTE);
        fragment.timeMode = "";
        fragment.updatePickupTimeText();
        fragment.updateTimeTypeIcons();
        // The dialog may be null; then nothing is dismissed.
        if (fragment.pickerDialog != null) {
            fragment.pickerDialog.dismiss();
        }
    }
}
