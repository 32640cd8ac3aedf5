package unnamed;

import android.view.View;

/**
 * Receives window insets for a view and returns the insets to apply.
 */
public interface WindowInsetsListener {

  WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper windowInsets);
}
