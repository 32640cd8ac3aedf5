package unnamed;

import android.view.View;

/**
 * The chat screen's picture-source chooser while it is shown.
 */
public final class SelectLayoutState {
    /**
     * The chooser's view. This holder neither shows nor hides it.
     */
    public final View layout;

    public SelectLayoutState(View layout) {
        this.layout = layout;
    }
}
