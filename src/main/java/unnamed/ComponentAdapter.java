/*
 * One target object serves two unrelated callbacks: transform treats it as a TypeKey for Firebase
 * component lookup, and b treats it as a RadialPickerLayout to test a minute. Calling the method
 * that doesn't match the stored object's type throws ClassCastException.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.RadialTextsView;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

public final class ComponentAdapter implements Transformer, RadialTextsView.b_2 {
    public final Object target;

    @Override
    public final Object transform(ComponentLookup input) {
        return FirebaseMessagingRegistrar.a((TypeKey) this.target, input);
    }

    public ComponentAdapter(Object target) {
        this.target = target;
    }

    @Override
    public boolean b(int minute) {
        final RadialPickerLayout radialPickerLayout = (RadialPickerLayout) this.target;
        Timepoint current = radialPickerLayout.g;

        // Keeps the current time's other two components and replaces only the minute.
        Timepoint point = new Timepoint(current.a, minute, current.c);

        TimePickerDialog dialog = radialPickerLayout.d;
        Timepoint.TYPE type;
        // The first set flag, b0 then c0, selects SECOND or MINUTE; with neither set, HOUR is
        // used.
        if (dialog.b0) {
            type = Timepoint.TYPE.SECOND;
        } else if (dialog.c0) {
            type = Timepoint.TYPE.MINUTE;
        } else {
            type = Timepoint.TYPE.HOUR;
        }

        // Returns the negation of the l0.d0 check on the candidate time.
        return !dialog.l0.d0(point, 1, type);
    }
}
