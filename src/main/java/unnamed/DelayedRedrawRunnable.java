/*
 * Runs one of two deferred redraws, chosen by kind. For 0 it asks a Lottie drawable's callback to
 * invalidate that drawable. For any other value it updates a time picker's AM/PM circles view. The
 * target must have the type its kind expects, or the cast throws ClassCastException.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.airbnb.lottie.LottieDrawable;
import com.wdullaer.materialdatetimepicker.time.AmPmCirclesView;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

public final class DelayedRedrawRunnable implements Runnable {

    public final int kind;
    public final Drawable.Callback target;

    public DelayedRedrawRunnable(Drawable.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Drawable drawable = (LottieDrawable) target;
                Drawable.Callback callback = drawable.getCallback();
                // A drawable with no callback has nothing to redraw it, so the request is skipped.
                if (callback != null) {
                    callback.invalidateDrawable(drawable);
                }
                break;
            }
            default: {
                RadialPickerLayout picker = (RadialPickerLayout) target;
                AmPmCirclesView amPmCircles = picker.k;
                // Copies the picker's C value into the AM/PM view, then invalidates that view so
                // it is drawn with the new pressed state.
                amPmCircles.setAmOrPmPressed(picker.C);
                amPmCircles.invalidate();
                return;
            }
        }
    }
}
