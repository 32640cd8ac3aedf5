/*
 * Small static helpers for a button's visibility, hash mixing and an AutofillManager cast.
 */
package unnamed;

import android.view.View;
import android.view.autofill.AutofillManager;
import android.widget.TextView;

public final class ViewUtils {
    /** Shows a button only when it has a label. */
    public static void setupButton(TextView button) {
        CharSequence text = button.getText();
        // Null or empty text uses GONE, so the button takes no layout space.
        button.setVisibility(text != null && text.length() > 0 ? View.VISIBLE : View.GONE);
    }

    public static int combineHash(int value, int offset, int factor) {
        // An Integer's hashCode is its value, so this equals (offset + value) × factor; for
        // example, value 3, offset 31 and factor 17 give 578.
        return (offset + Integer.valueOf(value).hashCode()) * factor;
    }

    public static AutofillManager asAutofillManager(Object obj) {
        // Any object that is not an AutofillManager throws ClassCastException; null passes
        // through.
        return (AutofillManager) obj;
    }
}
