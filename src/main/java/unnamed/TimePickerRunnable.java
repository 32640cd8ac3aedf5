/*
 * Deferred action whose behaviour is picked by type: 0 updates a radial time picker, and any other
 * value delivers a value to a callback target.
 */
package unnamed;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

public final class TimePickerRunnable implements Runnable {
    public final Object argument;
    public final Object target;
    public final int type;

    public TimePickerRunnable(int type, Object obj, Object obj2) {
        this.type = type;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                RadialPickerLayout radialPickerLayout = (RadialPickerLayout) this.target;
                Boolean[] boolArr = (Boolean[]) this.argument;
                // Sets D, then passes F and the first boolean to b. The result goes through e with
                // the current item before d redraws it, and each intermediate timepoint is stored
                // in c.
                radialPickerLayout.D = true;
                Timepoint timepointB = radialPickerLayout.b(radialPickerLayout.F, boolArr[0], false);
                radialPickerLayout.c = timepointB;
                Timepoint timepointE = radialPickerLayout.e(timepointB, radialPickerLayout.getCurrentItemShowing());
                radialPickerLayout.c = timepointE;
                radialPickerLayout.d(timepointE, true, radialPickerLayout.getCurrentItemShowing());
                RadialPickerLayout.a aVar = radialPickerLayout.e;
                Timepoint timepoint = radialPickerLayout.c;
                ((TimePickerDialog) aVar).B(timepoint);
                return;
            default:
                ((CallbackTarget) this.target).deliver((CallbackValue) this.argument);
                return;
        }
    }
}
