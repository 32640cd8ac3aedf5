package unnamed;

import android.view.View;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

/**
 * The time picker library's AM/PM toggle (R8 had merged it into TaggedClickListener, case 1). It
 * uses the library's obfuscated internals, so it stays out of the build.
 */
public final class TimePickerAmPmClickListener implements View.OnClickListener {
    public final TimePickerDialog timePickerDialog;

    public TimePickerAmPmClickListener(TimePickerDialog timePickerDialog) {
        this.timePickerDialog = timePickerDialog;
    }

    @Override
    public final void onClick(View view) {
        // The AM/PM toggle is ignored while either l0 check on the dialog returns true.
        if (!timePickerDialog.l0.n() && !timePickerDialog.l0.m()) {
            // Called before the current value is read, so the flip starts from the state that
            // follows this call.
            timePickerDialog.J();
            int isCurrentlyAmOrPm = timePickerDialog.N.getIsCurrentlyAmOrPm();
            // Only 0 and 1 are flipped; any other value is passed back unchanged.
            if (isCurrentlyAmOrPm == 0) {
                isCurrentlyAmOrPm = 1;
            } else if (isCurrentlyAmOrPm == 1) {
                isCurrentlyAmOrPm = 0;
            }
            // The value is written back even when it is unchanged, so any value other than 0 or 1
            // is set again as it was.
            timePickerDialog.N.setAmOrPm(isCurrentlyAmOrPm);
        }
    }
}
