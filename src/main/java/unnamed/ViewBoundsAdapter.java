/*
 * Abstract strategy for moving a view between two bounds: subclasses create rects, interpolate
 * between a start and an end rect into an output rect, apply bounds or size to a view, and report
 * paddings and measure modes. The base class only keeps an int mode, fixed at construction.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

public abstract class ViewBoundsAdapter {
    public final int mode;

    public ViewBoundsAdapter(int mode) {
        this.mode = mode;
    }

    public abstract void applyBounds(View view, Rect rect, float dx, float dy);

    public abstract RectF createRect(float left, float top, float right, float bottom);

    public abstract int getHeightMode();

    public abstract int getPaddingLeft();

    public abstract int getPaddingRight();

    public abstract int getPaddingTop();

    public abstract int getWidthMode();

    public abstract void interpolate(RectF from, RectF to, RectF out);

    public abstract void interpolateBounds(RectF from, RectF to, RectF out);

    public abstract void setViewSize(View view, int width, int height);
}
