package unnamed;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The shared button of the call case (and reminder editor) date dialog. On the "date" step it keeps the picked day and
 * swaps the date picker for a 24-hour time picker; on the time step it sets the order time as
 * "yyyy/MM/dd HH:mm", never earlier than the given earliest time, and closes the dialog.
 */
public final class DateConfirmClickListener implements View.OnClickListener {
    public final CallCaseFragment fragment;
    public final MtaxiButton okButton;
    public final DatePicker datePicker;
    public final Calendar earliest;
    public final LinearLayout layout;
    /**
     * Built on the date step and read on the time step, so a time step needs an earlier date step
     * on this listener.
     */
    public TimePicker timePicker;
    public ReminderFragment reminderFragment;

    /** The reminder editor's date dialog, whose button, layout and earliest time the editor holds. */
    public DateConfirmClickListener(ReminderFragment fragment, DatePicker datePicker) {
        // The call case fragment is null here; every step checks reminderFragment first, so
        // fragment is read only when reminderFragment is null.
        this(null, fragment.btnExtra, datePicker, fragment.calendar, fragment.extraLayout);
        this.reminderFragment = fragment;
    }

    public DateConfirmClickListener(CallCaseFragment fragment, MtaxiButton okButton, DatePicker datePicker,
                                    Calendar earliest, LinearLayout layout) {
        this.fragment = fragment;
        this.okButton = okButton;
        this.datePicker = datePicker;
        this.earliest = earliest;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        ReminderFragment reminder = this.reminderFragment;
        CallCaseFragment fragment = this.fragment;
        // The button's tag must be "date" when the dialog opens; any other tag is taken as the
        // time step.
        if ("date".equals(this.okButton.getTag())) {
            if (reminder != null) {
                reminder.year = this.datePicker.getYear();
                reminder.month = this.datePicker.getMonth();
                reminder.dayOfMonth = this.datePicker.getDayOfMonth();
            } else {
                fragment.modeA = this.datePicker.getYear();
                // DatePicker months start at 0, hence the + 1 below, e.g. March is 2 and shows as
                // "03".
                fragment.selectedTabA = this.datePicker.getMonth();
                fragment.countA = this.datePicker.getDayOfMonth();
                fragment.textS = String.format(Locale.US, "%04d/%02d/%02d", fragment.modeA, fragment.selectedTabA + 1, fragment.countA);
            }
            // The time picker starts at the earliest time's hour and minute, not at any time on
            // the picked day.
            this.timePicker = new TimePicker(new ContextThemeWrapper(this.okButton.getContext(), R.style.date_picker));
            this.timePicker.setIs24HourView(true);
            this.timePicker.setHour(this.earliest.get(Calendar.HOUR_OF_DAY));
            this.timePicker.setMinute(this.earliest.get(Calendar.MINUTE));
            this.layout.removeAllViews();
            this.layout.addView(this.timePicker);
            // The tag moves to "time" so the next tap takes the time branch.
            this.okButton.setTag("time");
            this.okButton.setText(this.okButton.getContext().getString(R.string.ok));
            return;
        }
        // Seconds are set to 0; set() leaves MILLISECOND at the current value.
        Calendar picked = Calendar.getInstance();
        if (reminder != null) {
            picked.set(reminder.year, reminder.month, reminder.dayOfMonth, this.timePicker.getHour(), this.timePicker.getMinute(), 0);
        } else {
            picked.set(fragment.modeA, fragment.selectedTabA, fragment.countA,
                    this.timePicker.getHour(), this.timePicker.getMinute(), 0);
        }
        // A time before the earliest is raised to it, e.g. a pick of 14:05 against an earliest
        // time of 14:20 on that day becomes 14:20; the day moves too when the earliest is on a
        // later day.
        if (picked.before(this.earliest)) {
            picked = (Calendar) this.earliest.clone();
        }
        // The reminder's year, month and day stay as picked even when the time was raised.
        if (reminder != null) {
            // the reminder editor shows the time in its remind field
            reminder.editRemind.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(picked.getTime()));
            reminder.dialog.dismiss();
            return;
        }
        // Rebuilt from picked, since raising the time may have moved the day.
        fragment.textS = String.format(Locale.US, "%04d/%02d/%02d", picked.get(Calendar.YEAR),
                picked.get(Calendar.MONTH) + 1, picked.get(Calendar.DAY_OF_MONTH));
        fragment.textT = String.format(Locale.US, "%02d:%02d", picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE));
        fragment.selectedTime = fragment.textS + " " + fragment.textT;
        fragment.timeEdit.setText(fragment.selectedTime);
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
        // Runs after selectedTime is set.
        CallCaseFragment.refreshTimeOptions(fragment);
    }
}
