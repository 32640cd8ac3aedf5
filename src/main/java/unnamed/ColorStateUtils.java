/*
 * Color state helpers. buildStateList turns an input list into a three-entry list for selected,
 * focused and default states. Each of those colors comes from getStateColor, which looks up the
 * input color for a state and doubles its alpha, capped at 255. sanitizeColorStateList returns the
 * given list, or a fully transparent one for null.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.StateSet;

import androidx.annotation.NonNull;

public final class ColorStateUtils {

    @NonNull
    public static ColorStateList buildStateList(ColorStateList colorStateList) {
        int[][] states = new int[3][];
        int[] colors = new int[3];
        // Entries are matched in order, so the catch-all StateSet.NOTHING must stay last. The
        // selected entry is looked up with selected+pressed, and the default entry with pressed.
        states[0] = STATE_SELECTED;
        colors[0] = getStateColor(colorStateList, STATE_SELECTED_PRESSED);
        // This assigns states[1] and reuses the same array for the lookup.
        colors[1] = getStateColor(colorStateList, (states[1] = STATE_FOCUSED));
        states[2] = StateSet.NOTHING;
        colors[2] = getStateColor(colorStateList, STATE_PRESSED);
        return new ColorStateList(states, colors);
    }

    public static int getStateColor(ColorStateList colorStateList, int[] iArr) {
        // A null list gives color 0, which stays 0 after the alpha step.
        int defaultColor =
                colorStateList != null ? colorStateList.getColorForState(iArr, colorStateList.getDefaultColor()) : 0;
        // Alpha is doubled and capped: 100 becomes 200, and 200 becomes 255.
        return ColorMath.setAlpha(defaultColor, Math.min(Color.alpha(defaultColor) * 2, 255));
    }

    @NonNull
    public static ColorStateList sanitizeColorStateList(ColorStateList colorStateList) {
        if (colorStateList != null) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 && Color.alpha(colorStateList.getDefaultColor()) == 0 && Color.alpha(colorStateList.getColorForState(
                    STATE_ENABLED_PRESSED, 0)) != 0) {
            }
            return colorStateList;
        }
        // Null input yields a list whose only color is 0, fully transparent.
        return ColorStateList.valueOf(0);
    }

    public static final int[] STATE_ENABLED_PRESSED =
            new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};
    public static final int[] STATE_FOCUSED = new int[]{android.R.attr.state_focused};
    public static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed};
    public static final int[] STATE_SELECTED =
            new int[]{android.R.attr.state_selected};
    public static final int[] STATE_SELECTED_PRESSED =
            new int[]{android.R.attr.state_selected, android.R.attr.state_pressed};
}
