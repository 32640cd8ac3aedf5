/*
 * Keeps a navigation bar item's badge and its view y in step whenever the observed view is laid
 * out. If B is visible, the badge bounds are reset to B's drawing rect. Then, only when j0 is 1
 * and d0 is -2, y may grow to the observed bounds plus x's margins. y's layout params are
 * reapplied only if its width or height was changed.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.navigation.NavigationBarItemView;

public final class NavBarLayoutListener implements View.OnLayoutChangeListener {
    public final NavigationBarItemView navItem;

    public NavBarLayoutListener(NavigationBarItemView navigationBarItemView) {
        this.navItem = navigationBarItemView;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        NavigationBarItemView navigationBarItemView = this.navItem;
        View view2 = navigationBarItemView.y;
        // 0 is View.VISIBLE, so a hidden B leaves the badge bounds untouched.
        if (navigationBarItemView.B.getVisibility() == 0) {
            BadgeDrawable badge = navigationBarItemView.i0;
            if (badge != null) {
                Rect rect = new Rect();
                navigationBarItemView.B.getDrawingRect(rect);
                badge.setBounds(rect);
                badge.updateBadgeCoordinates(navigationBarItemView.B, null);
            }
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) navigationBarItemView.x.getLayoutParams();
        // The new bounds plus x's margins, e.g. left 10 and right 110 with margins 4 and 6 give
        // 110.
        int measuredWidth = (i2 - i) + layoutParams.rightMargin + layoutParams.leftMargin;
        int measuredHeight = (i3 - i1) + layoutParams.topMargin + layoutParams.bottomMargin;
        if (navigationBarItemView.j0 == 1 && navigationBarItemView.d0 == -2) {
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) view2.getLayoutParams();
            int width = navigationBarItemView.d0;
            boolean changed = false;
            if (width == -2 && view2.getMeasuredWidth() != measuredWidth) {
                // The width is at least measuredWidth, otherwise the smaller of b0 and the item
                // width minus twice g0. E.g. 80, b0 200, item 150, g0 10 gives max(80, min(200,
                // 130)) = 130.
                layoutParams2.width = Math.max(measuredWidth, Math.min(navigationBarItemView.b0, navigationBarItemView.getMeasuredWidth() - (navigationBarItemView.g0 * 2)));
                changed = true;
            }
            // Height only grows here and is never reduced.
            if (view2.getMeasuredHeight() < measuredHeight) {
                layoutParams2.height = measuredHeight;
                changed = true;
            }
            // setLayoutParams requests another layout, so it is skipped when nothing changed.
            if (changed) {
                view2.setLayoutParams(layoutParams2);
            }
        }
    }
}
