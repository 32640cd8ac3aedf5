/*
 * Pager indicator subclass whose three paging callbacks do nothing, so position, selection and
 * state changes get no response here.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public final class PlaceholderView extends PagerIndicatorView {
    @Override
    public final void onPositionChanged(int i) {
    }

    @Override
    public final void onSelected(int i) {
    }

    @Override
    public final void onStateChanged(int i) {
    }

    public PlaceholderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
