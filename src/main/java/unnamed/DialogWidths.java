/*
 * Computes a dialog width in pixels from one of two media router fixed-width resources, chosen by
 * screen orientation.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DialogWidths {
    public static int dialogWidthPixels(Context context) {
        int i;
        float f;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // A square screen counts as landscape, since only a width strictly below the height
        // selects the minor width.
        if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
            i = 1;
        } else {
            i = 0;
        }
        Resources resources = context.getResources();
        TypedValue typedValue = new TypedValue();
        // Portrait screens use the minor fixed width, landscape ones the major one.
        if (i != 0) {
            resources.getValue(MediaRouterDimens.mr_dialog_fixed_width_minor, typedValue, true);
        } else {
            resources.getValue(MediaRouterDimens.mr_dialog_fixed_width_major, typedValue, true);
        }
        int i2 = typedValue.type;
        // Type 5 is converted as a dimension and type 6 as a fraction of the screen width, so 80%
        // on a 1080-pixel-wide screen gives 864; any other type returns -2.
        if (i2 == 5) {
            f = typedValue.getDimension(displayMetrics);
        } else if (i2 == 6) {
            int i3 = displayMetrics.widthPixels;
            f = typedValue.getFraction(i3, i3);
        } else {
            return -2;
        }
        return (int) f;
    }
}
