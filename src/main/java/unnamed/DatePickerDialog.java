/*
 * Dialog around a DatePicker inflated from a layout, with OK and cancel buttons given listeners
 * bound to this dialog and a RouteResultCallback kept for them. The picker only offers dates up to
 * one second before the dialog was built. Its year, month and day are saved to and restored from
 * the instance-state bundle under "year", "month" and "day".
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.energyworldlmited.save.R;

import java.util.Calendar;

public final class DatePickerDialog extends androidx.appcompat.app.b_2 implements DatePicker.OnDateChangedListener {

    public final DatePicker datePicker;
    public final RouteResultCallback listener;
    public final View pickerView;

    /**
     * The initial day is passed as 1, so the picker's date comes from year and month only.
     */
    public DatePickerDialog(Context context, RouteResultCallback onDateSetListener, int year, int monthOfYear) {
        super(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        this.listener = onDateSetListener;
        Calendar.getInstance();

        pickerView = LayoutInflater.from(getContext()).inflate(R.layout.date_picker_dialog_v2, null);

        pickerView.setBackgroundColor(Color.WHITE);
        datePicker = pickerView.findViewById(R.id.datePicker);
        // The limit is fixed at construction time, so a dialog left open does not move its maximum
        // forward.
        datePicker.setMaxDate(System.currentTimeMillis()-1000);
        datePicker.init(year, monthOfYear, 1, this);

        pickerView.findViewById(R.id.date_picker_ok).setOnClickListener(new DateConfirmClickListener(this));
        pickerView.findViewById(R.id.date_picker_cancle).setOnClickListener(new DateCancelClickListener(this));
    }

    // OnDateChangedListener
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
        // Re-initialises the picker with the new date and registers this same listener again.
        datePicker.init(year, monthOfYear, dayOfMonth, this);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Keys must match those written in onSaveInstanceState; a missing key reads as 0. The
        // month is the picker's zero-based month.
        int year = savedInstanceState.getInt("year");
        int month = savedInstanceState.getInt("month");
        int day = savedInstanceState.getInt("day");
        datePicker.init(year, month, day, this);
    }

    @Override
    public Bundle onSaveInstanceState() {
        // Adds the picker state to the superclass bundle so onRestoreInstanceState can read it
        // back.
        Bundle state = super.onSaveInstanceState();
        state.putInt("year", datePicker.getYear());
        state.putInt("month", datePicker.getMonth());
        state.putInt("day", datePicker.getDayOfMonth());
        return state;
    }
}
