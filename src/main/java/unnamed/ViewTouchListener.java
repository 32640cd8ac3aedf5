package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on a fragment's root view so touches on it are consumed and do not reach the fragment
 * underneath in the same container.
 */
public final class ViewTouchListener implements View.OnTouchListener {
    public final View view;

    public ViewTouchListener(View view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch that no child view handled first, so views
        // underneath never receive it.
        return true;
    }
}
