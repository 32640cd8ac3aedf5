/*
 * Time picker callback that shows the picked time on the button as two-digit hours and minutes, so
 * 9 and 5 become 09:05, and stores the hour in payTabIndex and the minute in otherFeeCount.
 */
package unnamed;

import com.obtetec.gettaxi.view.MtaxiButton;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

public final class TimeSetButtonListener implements TimePickerDialog.c {

    public final BookingTourReserveFragment owner;
    public final MtaxiButton button;

    public TimeSetButtonListener(BookingTourReserveFragment owner, MtaxiButton button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public final void a(int hour, int minute) {
        String text = String.format("%02d:%02d", hour, minute);
        button.setText(text);
        this.owner.payTabIndex = hour;
        this.owner.otherFeeCount = minute;
    }
}
