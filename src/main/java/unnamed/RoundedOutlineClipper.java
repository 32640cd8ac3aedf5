/*
 * Clips a FrameLayout to a shape through its outline when the shape can be drawn as one rounded
 * rectangle. attachTo works out a corner radius from the shape and the current bounds, widens the
 * bounds when only one side is rounded so a round-rect outline still fits, and records whether
 * either worked. The outline provider installed in the constructor reads the same bounds and
 * radius whenever the outline is rebuilt, and the result of attachTo, together with the inherited
 * enabled flag, decides whether outline clipping is on.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class RoundedOutlineClipper extends ClipShape {
    /**
     * Radius read by the outline provider; attachTo sets it to the shape's top-right size, or to
     * the one-side radius when the bounds are widened.
     */
    public float cornerRadius;
    /**
     * True when attachTo found the shape to be a round rect, either directly or after widening the
     * bounds.
     */
    public boolean isRectangular = false;

    public RoundedOutlineClipper(@NonNull FrameLayout view) {
        cornerRadius = 0.0F;
        setupOutlineProvider(view);
    }

    private void setupOutlineProvider(View view) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public final void getOutline(View view, Outline outline) {
                // With no shape or empty bounds nothing is set on the outline. Bounds are
                // truncated to whole pixels, so a left of 10.7 becomes 10, while the radius stays
                // fractional.
                if (clipMask != null && !bounds.isEmpty()) {
                    RectF rect = bounds;
                    outline.setRoundRect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom, cornerRadius);
                }
            }
        });
    }

    @Override
    public final void attachTo(@NonNull FrameLayout view) {
        ShapeAppearance shape = clipMask;
        RectF bounds;
        float radius;

        if (shape != null && (bounds = this.bounds) != null) {
            // Only the top-right corner size is used as the starting radius; the one-side cases
            // below replace it.
            radius = shape.topRightSize.getSize(bounds);
        } else {
            radius = 0.0F;
        }
        this.cornerRadius = radius;
        boolean boundsEmpty = this.bounds.isEmpty();
        boolean isRectangle = false;
        if (!boundsEmpty && (shape = this.clipMask) != null) {
            isRectangle = shape.isRoundRect(this.bounds);
        }
        if (!isRectangle) {
            if (!this.bounds.isEmpty()) {
                ShapeAppearance appearance = clipMask;
                // Widening is tried only when the shape is marked dirty and all four corners are
                // RoundedCorner instances.
                if (appearance != null && dirty && !appearance.isRoundRect(this.bounds)) {
                    appearance = clipMask;
                    if (appearance.topLeftCorner instanceof RoundedCorner && appearance.topRightCorner instanceof RoundedCorner && appearance.bottomLeftCorner instanceof RoundedCorner && appearance.bottomRightCorner instanceof RoundedCorner) {
                        float leftTop = appearance.topLeftSize.getSize(this.bounds);
                        float rightTop = clipMask.topRightSize.getSize(this.bounds);
                        float rightBottom = clipMask.bottomRightSize.getSize(this.bounds);
                        float leftBottom = clipMask.bottomLeftSize.getSize(this.bounds);
                        // Rounded on one side only: push the bounds out past the square side so a round rect outline fits.
                        if (leftTop == 0.0F && leftBottom == 0.0F && rightTop == rightBottom) {
                            // Only the first matching case applies; if all four sizes are 0, this
                            // case matches with radius 0, leaves the bounds as they were and still
                            // marks the shape as fitting.
                            rightBottom = this.bounds.left;
                            float radius1 = rightTop;
                            // Example: bounds from 0 to 100 across with right corners of 12 become
                            // -12 to 100, so the outline's left corners fall outside the view and
                            // its visible left edge is square. The bounds object is changed in
                            // place.
                            this.bounds.set(rightBottom - radius1, this.bounds.top, this.bounds.right, this.bounds.bottom);
                            this.cornerRadius = radius1;
                            isRectangle = true;
                        }

                        else if (leftTop == 0.0F && rightTop == 0.0F && rightBottom == leftBottom) {
                            float radius1 = rightBottom;
                            rightBottom = this.bounds.top;
                            // Rounded bottom corners only: the top edge moves up by the radius.
                            this.bounds.set(this.bounds.left, rightBottom - radius1, this.bounds.right, this.bounds.bottom);
                            this.cornerRadius = radius1;
                            isRectangle = true;
                        }

                        else if (rightTop == 0.0F && rightBottom == 0.0F && leftTop == leftBottom) {
                            rightBottom = this.bounds.right;
                            float radius1 = leftTop;
                            // Rounded left corners only: the right edge moves out by the radius.
                            this.bounds.set(this.bounds.left, this.bounds.top, rightBottom + radius1, this.bounds.bottom);
                            this.cornerRadius = radius1;
                            isRectangle = true;
                        }

                        else if (rightBottom == 0.0F && leftBottom == 0.0F && leftTop == rightTop) {
                            rightBottom = this.bounds.bottom;
                            float radius1 = leftTop;
                            // Rounded top corners only: the bottom edge moves down by the radius.
                            this.bounds.set(this.bounds.left, this.bounds.top, this.bounds.right, rightBottom + radius1);
                            this.cornerRadius = radius1;
                            isRectangle = true;
                        }
                    }
                }
            }
            // A shape that fits neither directly nor by widening leaves isRectangular false.
            isRectangular = isRectangle;
        } else {
            isRectangular = true;
        }
        // Outline clipping is on only when the shape fits and enabled is false; for example,
        // isRectangular true with enabled false makes isReady false, so clipping is turned on and
        // the outline is rebuilt.
        view.setClipToOutline(!isReady());
        if (!isReady()) {
            view.invalidateOutline();
        } else {
            // Without outline clipping only a redraw is requested.
            view.invalidate();
        }
    }

    @Override
    public final boolean isReady() {
        return !isRectangular || enabled;
    }
}
