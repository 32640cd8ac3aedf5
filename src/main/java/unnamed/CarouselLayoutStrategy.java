/*
 * Supplies the horizontal geometry a CarouselLayoutManager uses for its items. It builds
 * rectangles across an item's width, clips them against visible bounds, shifts child views
 * sideways and lays children out between given left and right edges. Vertical placement starts at
 * the manager's top padding.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutStrategy extends ViewBoundsAdapter {
    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutStrategy(CarouselLayoutManager carouselLayoutManager) {
        super(0);
        this.layoutManager = carouselLayoutManager;
    }

    @Override
    public final void applyBounds(View view, Rect rect, float f, float f2) {
        // Moves the view sideways so that its left edge, rect.left plus f, lands on f2. With
        // rect.left 10, f 5 and f2 40 the view shifts 25 pixels right. The float difference is
        // truncated to int.
        view.offsetLeftAndRight((int) (f2 - (rect.left + f)));
    }

    @Override
    public final RectF createRect(float f, float f2, float f3, float f4) {
        // Left and right are inset by f4 from 0 and f2, the top is 0 and the bottom is f.
        return new RectF(f4, 0.0f, f2 - f4, f);
    }

    @Override
    public final void interpolate(RectF rectF, RectF rectF2, RectF rectF3) {
        float left = rectF2.left;
        float boundsLeft = rectF3.left;
        // When rectF2 crosses the bounds' left edge, both rectangles' left edges move right by the
        // overhang. With rectF2.left at 5 and the bound at 10, both move by 5.
        if (left < boundsLeft && rectF2.right > boundsLeft) {
            float offset = boundsLeft - left;
            rectF.left += offset;
            rectF2.left += offset;
        }
        float right = rectF2.right;
        float boundsRight = rectF3.right;
        // When rectF2 crosses the right edge, both right edges pull in by the overhang but never
        // past their own left edge, so widths stay non-negative.
        if (right > boundsRight && rectF2.left < boundsRight) {
            float offset = right - boundsRight;
            rectF.right = Math.max(rectF.right - offset, rectF.left);
            rectF2.right = Math.max(rectF2.right - offset, rectF2.left);
        }
    }

    @Override
    public final int getHeightMode() {
        return 0;
    }

    @Override
    public final int getPaddingLeft() {
        return this.layoutManager.r;
    }

    @Override
    public final int getPaddingRight() {
        // Returns the manager's top padding.
        return this.layoutManager.getPaddingTop();
    }

    @Override
    public final int getPaddingTop() {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        if (carouselLayoutManager.d1()) {
            return carouselLayoutManager.r;
        }
        return 0;
    }

    @Override
    public final int getWidthMode() {
        RecyclerView.LayoutManager manager = this.layoutManager;
        return manager.v_2 - manager.getPaddingBottom();
    }

    @Override
    public final void interpolateBounds(RectF rectF, RectF rectF2, RectF rectF3) {
        // A rectangle lying wholly left of the bounds collapses to just inside its floored right
        // edge: right 12.3 becomes 11 and left is capped at 11. A rectangle wholly right of the
        // bounds mirrors this with ceil plus one.
        if (rectF2.right <= rectF3.left) {
            float floor = (float) Math.floor(rectF.right) - 1.0f;
            rectF.right = floor;
            rectF.left = Math.min(rectF.left, floor);
        }
        if (rectF2.left >= rectF3.right) {
            float ceil = (float) Math.ceil(rectF.left) + 1.0f;
            rectF.left = ceil;
            rectF.right = Math.max(ceil, rectF.right);
        }
    }

    @Override
    public final void setViewSize(View view, int left, int right) {
        int paddingTop = this.layoutManager.getPaddingTop();
        ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The bottom is the top padding plus RecyclerView.LayoutManager.M for the view plus its
        // vertical margins. Horizontally the view spans from left to right.
        int bottom = paddingTop + RecyclerView.LayoutManager.M(view) + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
        RecyclerView.LayoutManager.Y(view, left, paddingTop, right, bottom);
    }
}
