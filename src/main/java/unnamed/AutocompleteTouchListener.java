package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the address suggestions closes the keyboard, so the whole list can be seen. The touch
 * is not consumed.
 */
public final class AutocompleteTouchListener implements View.OnTouchListener {
    public final BaseActivity2 activity;

    public AutocompleteTouchListener(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only the down event hides the keyboard, so it happens once per gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.hideKeyboard();
        }
        // Returning false lets the list still scroll and its rows still get taps.
        return false;
    }
}
