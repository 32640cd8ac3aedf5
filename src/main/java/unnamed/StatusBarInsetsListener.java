package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps a screen's content below the status bar: the gray overlay gets the status bar's height
 * and the content is padded by it; the insets are passed on unchanged.
 */
public final class StatusBarInsetsListener implements OnApplyWindowInsetsListener {
    public final BaseActivity2 activity;
    /** Null on translucent themes, which draw under the status bar. */
    public final View statusBarOverlay;

    public StatusBarInsetsListener(BaseActivity2 activity, View statusBarOverlay) {
        this.activity = activity;
        this.statusBarOverlay = statusBarOverlay;
    }

    @NonNull
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat insets) {
        int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        // Without an overlay, on translucent themes, nothing is resized or padded.
        if (statusBarOverlay != null) {
            ViewGroup.LayoutParams lp = statusBarOverlay.getLayoutParams();
            // The layout params are set only when the height changes, because setting them asks
            // for a new layout.
            if (lp != null && lp.height != top) {
                lp.height = top;
                statusBarOverlay.setLayoutParams(lp);
            }
            // The top padding is replaced, not added to, so repeated insets do not stack.
            view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
        }
        // Returned unconsumed, so child views still receive the insets.
        return insets;
    }
}
