/*
 * RadialTextsView callback for a RadialPickerLayout that turns a picked index into a Timepoint. It
 * adjusts the Timepoint's a field by the picker's am/pm state, picks a type from two dialog flags,
 * and returns the negated result of dialog.l0.d0 for that Timepoint.
 */
package unnamed;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.RadialTextsView;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

public final class TimepointSelectionListener implements RadialTextsView.b_2 {
  public final RadialPickerLayout picker;

  public TimepointSelectionListener(RadialPickerLayout picker) {
    this.picker = picker;
  }

  @Override
  public boolean b(int pickedIndex) {
    RadialPickerLayout picker = this.picker;
    Timepoint timepoint = new Timepoint(pickedIndex, picker.g.b_4, picker.g.c);
    // With picker.h false and getIsCurrentlyAmOrPm returning 1, a values below 12 gain 12: 3
    // becomes 15 and 11 becomes 23.
    if (!picker.h && picker.getIsCurrentlyAmOrPm() == 1) {
      if (timepoint.a < 12) {
        timepoint.a = (timepoint.a + 12) % 24;
      }
    }
    // With picker.h false and getIsCurrentlyAmOrPm returning 0, a values of 12 or more lose 12: 12
    // becomes 0 and 15 becomes 3.
    if (!picker.h && picker.getIsCurrentlyAmOrPm() == 0) {
      if (timepoint.a >= 12) {
        timepoint.a = timepoint.a % 12;
      }
    }
    TimePickerDialog dialog = picker.d;
    Timepoint.TYPE type;
    // b0 is checked before c0, so SECOND wins when both flags are set, and HOUR is used only when
    // neither is.
    if (dialog.b0) {
      type = Timepoint.TYPE.SECOND;
    }
    else if (dialog.c0) {
      type = Timepoint.TYPE.MINUTE;
    }
    else {
      type = Timepoint.TYPE.HOUR;
    }
    // The value 0 is always passed as the second argument, and the result of d0 is inverted before
    // it is returned.
    return !dialog.l0.d0(timepoint, 0, type);
  }
}
