/*
 * PopupWindow subclass that adds no behaviour; its one constructor passes the context, attribute
 * set and both style values straight to PopupWindow.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

public final class AttributedPopupWindow extends PopupWindow {
    public AttributedPopupWindow(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }
}
