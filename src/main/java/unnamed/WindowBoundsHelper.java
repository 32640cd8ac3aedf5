package unnamed;

import android.graphics.Rect;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public final class WindowBoundsHelper {

    /**
     * Returns the bounds of the current window metrics.
     * @param windowManager the WindowManager to query
     */
    @NonNull
    public static Rect getWindowBounds(@NonNull WindowManager windowManager) {
        // getCurrentWindowMetrics needs a platform version that provides WindowMetrics.
        return windowManager.getCurrentWindowMetrics().getBounds();
    }
}
