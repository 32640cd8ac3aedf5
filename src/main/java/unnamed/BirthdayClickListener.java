package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.menu.MenuMember;

/**
 * Opens a date picker on the stored birth year and month; the chosen year and month go into the
 * member info and the birthday field, which then shows in the normal text colour.
 */
public final class BirthdayClickListener implements View.OnClickListener {
    public final MenuMember activity;

    public BirthdayClickListener(MenuMember activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.hideKeyboard();
        // These are the starting values when no stored birthday can be read.
        int year = 1970;
        int month = 1;
        try {
            year = Integer.parseInt(activity.memberInfo.yearOfBirth);
            // If the year parses but the month does not, the parsed year is kept and the month
            // stays 1.
            month = Integer.parseInt(activity.memberInfo.monthOfBirth);
        } catch (Exception e) {
            // A missing or broken stored birthday starts the picker at 1970/1.
        }
        // The picker opens on day 1 of the stored month, because only year and month are kept.
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int pickedYear, int pickedMonth, int pickedDay) {
                activity.memberInfo.yearOfBirth = String.valueOf(pickedYear);
                // Picker months count from 0: March arrives as 2 and is stored as "3".
                activity.memberInfo.monthOfBirth = String.valueOf(pickedMonth + 1);
                activity.textBirthday.setText(activity.memberInfo.yearOfBirth + "/" + activity.memberInfo.monthOfBirth);
                activity.textBirthday.setTextColor(activity.getResources().getColor(R.color.text_normal));
            }
        }, year, month - 1, 1);
        // Future dates cannot be picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }
}
