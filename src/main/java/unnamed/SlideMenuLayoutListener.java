package unnamed;

import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Runs once the dispatch dialog's sheet is measured: the collapsed sheet then shows everything
 * down to the cancel button, as the car-coming screen sizes its sheet to its call button.
 */
public final class SlideMenuLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DispatchDialog dialog;
    public final NestedScrollView scrollView;

    public SlideMenuLayoutListener(DispatchDialog dialog, NestedScrollView scrollView) {
        this.dialog = dialog;
        this.scrollView = scrollView;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first so this runs once rather than on every later layout pass.
        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // A null button or behavior leaves the sheet as it is. The listener is already removed, so
        // this never retries.
        View button = dialog.cancelButton;
        if (button == null || dialog.slideMenuBehavior == null) {
            return;
        }
        // getBottom is relative to the button's parent. Adding each ancestor's top up to the
        // scroll view gives the bottom in scroll view coordinates.
        int bottom = button.getBottom();
        ViewParent parent = button.getParent();
        // For example, a bottom of 120 in a layout whose top is 300 gives a peek of 420. Reaching
        // the root without meeting the scroll view ends the loop with a non-view parent.
        while (parent instanceof View && parent != scrollView) {
            bottom += ((View) parent).getTop();
            parent = parent.getParent();
        }
        // A button outside the sheet, or not laid out yet, leaves the sheet as it is.
        if (parent != scrollView || bottom <= 0) {
            return;
        }
        dialog.slideMenuBehavior.setPeekHeight(bottom);
        dialog.slideMenuBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}
