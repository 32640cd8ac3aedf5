package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads the dispatch dialog's content by the system bars, so nothing sits under them; the insets
 * are passed on unchanged.
 */
public final class DispatchInsetsListener implements OnApplyWindowInsetsListener {
    @NonNull
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // This replaces any padding set in the layout; the view's own padding is not added.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        // The insets are not consumed, so child views still receive them.
        return insets;
    }
}
