/*
 * A StateListDrawable that shows the same drawable in every state and tints it with selectedColor
 * while selected.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public final class ColorFilterStateDrawable extends StateListDrawable {

    public final int selectedColor;

    public ColorFilterStateDrawable(Drawable drawable, int color) {
        super();
        this.selectedColor = color;
        addState(new int[]{android.R.attr.state_selected}, drawable);
        // The empty state set matches any state, so the drawable is also used when not selected.
        addState(new int[]{}, drawable);
    }

    @Override
    public final boolean isStateful() {
        // Always stateful, so state changes are passed in and onStateChange runs for each of them.
        return true;
    }

    @Override
    public final boolean onStateChange(int[] stateSet) {
        boolean isStateful = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_selected) {
                isStateful = true;
            }
        }
        if (isStateful) {
            // SRC_ATOP paints the color only over the drawable's existing pixels; leaving the
            // selected state removes the filter.
            this.setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            this.clearColorFilter();
        }
        return super.onStateChange(stateSet);
    }
}
