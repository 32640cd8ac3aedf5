package unnamed;

import android.view.autofill.AutofillManager;

public final class ViewUtils {
    public static int combineHash(int value, int offset, int factor) {
        // For example, value 5 with offset 31 and factor 17 gives (31+5)*17 = 612.
        return (offset + Integer.valueOf(value).hashCode()) * factor;
    }

    public static AutofillManager asAutofillManager(Object obj) {
        return (AutofillManager) obj;
    }
}
