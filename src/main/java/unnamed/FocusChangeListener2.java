/*
 * Mirrors a view's focus into AnimatedView.hasFocus and refreshes it; losing focus also unchecks
 * the icon and clears popupDirty, after refreshState has already run.
 */
package unnamed;

import android.view.View;

public final class FocusChangeListener2 implements View.OnFocusChangeListener {
    public final AnimatedView animatedView;

    public FocusChangeListener2(AnimatedView animatedView) {
        this.animatedView = animatedView;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        AnimatedView animatedView = this.animatedView;
        animatedView.hasFocus = hasFocus;
        animatedView.refreshState();
        // Gaining focus changes nothing further.
        if (hasFocus) {
            return;
        }
        animatedView.setIconChecked(false);
        animatedView.popupDirty = false;
    }
}
