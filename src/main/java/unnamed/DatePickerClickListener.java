/*
 * Click handler that opens the date step of a booking dialog for CallCaseFragment. It clears the
 * fragment's textS and dialog, inflates item_booking_dialog and fills in its title and OK button.
 * It then adds a themed DatePicker, preset from the fragment's stored fields and limited to today
 * or later. The OK button hands the picker, a time 30 minutes ahead and the container layout to
 * DateConfirmClickListener. The new dialog is stored in fragment.dialog, shown, stretched to full
 * width, and then CallCaseFragment.refreshTimeOptions runs.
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

public final class DatePickerClickListener implements View.OnClickListener {
   public final CallCaseFragment fragment;

   public DatePickerClickListener(CallCaseFragment fragment) {
      this.fragment = fragment;
   }

   public final void onClick(View view) {
      CallCaseFragment fragment = this.fragment;
      // Earlier state is dropped first, so a dialog or text from an earlier open is not reused.
      fragment.textS = "";
      fragment.dialog = null;
      AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity, R.style.picker_dialog);
      View dialogView = fragment.getLayoutInflater().inflate(R.layout.item_booking_dialog, null);
      builder.setView(dialogView);
      TextView title = (TextView)dialogView.findViewById(R.id.dialog_title);
      MtaxiButton okButton = (MtaxiButton)dialogView.findViewById(R.id.btn_dialog_ok);
      LinearLayout layout = (LinearLayout)dialogView.findViewById(R.id.layout_dialog);
      title.setText(fragment.app.getString(R.string.booking_dialog_date));
      okButton.setTag("date");
      okButton.setText(fragment.app.getString(R.string.next));
      DatePicker picker = new DatePicker(new ContextThemeWrapper(fragment.activity, R.style.date_picker));
      // DatePicker.updateDate takes year, month (zero-based) and day, so modeA, selectedTabA and
      // countA are used in those roles here.
      picker.updateDate(fragment.modeA, fragment.selectedTabA, fragment.countA);
      // The minimum is the current time, so days before today cannot be picked.
      picker.setMinDate(System.currentTimeMillis());
      layout.addView(picker);
      // This is the current time plus 30 minutes; opened at 10:45 it holds 11:15, and it goes to
      // the confirm listener unchanged.
      Calendar calendar = Calendar.getInstance();
      calendar.add(Calendar.MINUTE, 30);
      okButton.setOnClickListener(new DateConfirmClickListener(fragment, okButton, picker, calendar, layout));
      fragment.dialog = builder.create();
      fragment.dialog.show();
      // The size is set after show() and applies to the shown window: full screen width, with
      // height fitting the content.
      fragment.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      CallCaseFragment.refreshTimeOptions(fragment);
   }
}
