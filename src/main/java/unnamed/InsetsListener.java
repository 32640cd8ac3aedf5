/*
 * Forwards every window-insets dispatch for a view to InsetsHelper.applyInsets, using the inset
 * types chosen at construction, and then returns the same insets object it received.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import zendesk.core.ui.android.internal.xml.InsetType;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final InsetType[] insetTypes;

    public InsetsListener(InsetType[] insetTypes) {
        this.insetTypes = insetTypes;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        InsetType[] insetTypeArr = insetTypes;
        InsetsHelper.applyInsets(insetTypeArr, view, windowInsets);
        return windowInsets;
    }
}
