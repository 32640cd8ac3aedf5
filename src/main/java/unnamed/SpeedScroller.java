/*
 * Smooth scroller for RecyclerView that moves at 100 milliseconds per inch, whatever the screen
 * density.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SpeedScroller extends LinearSmoothScroller {
    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Gives milliseconds per pixel: densityDpi pixels make an inch, so at 480 dpi each pixel
        // takes about 0.21 ms and 1000 pixels take about 208 ms.
        return 100.0f / displayMetrics.densityDpi;
    }

    public SpeedScroller(Context context) {
        super(context);
    }
}
