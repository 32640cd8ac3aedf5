/*
 * Opens the booking date dialog each time the view is clicked. The dialog's title, confirm button,
 * content layout, calendar and the dialog itself are written into fields of the shared
 * ReminderFragment, replacing whatever an earlier click left there, so other code reads them from
 * the fragment. A DatePicker seeded from the fragment's year, month and dayOfMonth is added to the
 * layout, and the confirm button hands that picker to DateConfirmClickListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.Calendar;

public final class BookingDatePickerClickListener implements View.OnClickListener {
    public final ReminderFragment fragment;

    public BookingDatePickerClickListener(ReminderFragment reminderFragment) {
        this.fragment = reminderFragment;
    }

    @Override
    public final void onClick(View view) {
        ReminderFragment reminderFragment = this.fragment;
        AlertDialog.Builder builder = new AlertDialog.Builder(reminderFragment.activity, R.style.picker_dialog);
        View inflate = reminderFragment.activity.getLayoutInflater().inflate(R.layout.item_booking_dialog, null);
        builder.setView(inflate);
        reminderFragment.noticeText = (TextView) inflate.findViewById(R.id.dialog_title);
        reminderFragment.btnExtra = (MtaxiButton) inflate.findViewById(R.id.btn_dialog_ok);
        reminderFragment.extraLayout = (LinearLayout) inflate.findViewById(R.id.layout_dialog);
        reminderFragment.noticeText.setText(reminderFragment.app.getString(R.string.booking_dialog_date));
        reminderFragment.btnExtra.setTag("date");
        reminderFragment.btnExtra.setText(reminderFragment.app.getString(R.string.next));
        DatePicker datePicker = new DatePicker(new ContextThemeWrapper(reminderFragment.activity, R.style.date_picker));
        // updateDate takes a zero-based month, so the fragment's month must already be in the
        // range 0 to 11.
        datePicker.updateDate(reminderFragment.year, reminderFragment.month, reminderFragment.dayOfMonth);
        // Days before the current moment are disabled in the picker.
        datePicker.setMinDate(System.currentTimeMillis());
        reminderFragment.extraLayout.addView(datePicker);
        // Reset on every opening to now plus one minute, so each dialog starts from a fresh time
        // one minute ahead.
        reminderFragment.calendar = Calendar.getInstance();
        reminderFragment.calendar.add(Calendar.MINUTE, 1);
        reminderFragment.btnExtra.setOnClickListener(new DateConfirmClickListener(reminderFragment, datePicker));
        reminderFragment.dialog = builder.create();
        reminderFragment.dialog.show();
        // Widens the shown dialog's window to full width while its height follows the content.
        reminderFragment.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
