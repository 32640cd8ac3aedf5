package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/** Takes every touch on the dispatch dialog's map, which is for display only and never pans. */
public final class AdMapTouchConsumer implements View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning true consumes every event, so the map never gets pans or taps.
        return true;
    }
}
