/*
 * Shape drawable whose state also carries a bounds rectangle. ClippedBoundedDrawable draws the
 * shape with that rectangle cut out, or the whole shape when the rectangle is empty. setRectBounds
 * edits the rectangle in place and redraws only on a real change, and mutate swaps in a copied
 * state object.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;

public class BoundedShapeDrawable extends ShapeAppearanceDrawable {
    public static final int DEFAULT_INSET = 0;
    @NonNull
    public BoundedState state;

    public static final class BoundedState extends ShapeAppearanceDrawable.ShapeState {
        @NonNull
        public final RectF bounds;

        public BoundedState(ShapeAppearance g, RectF rectF) {
            super(g);
            this.bounds = rectF;
        }

        @Override
        @NonNull
        public final Drawable newDrawable() {
            // The new drawable's state field is pointed at this state and then invalidated so it
            // redraws with these bounds.
            ClippedBoundedDrawable clippedBoundedDrawable = new ClippedBoundedDrawable(this);
            clippedBoundedDrawable.state = this;
            clippedBoundedDrawable.invalidateSelf();
            return clippedBoundedDrawable;
        }

        public BoundedState(BoundedState boundedState) {
            super(boundedState);
            // The copy holds the same RectF reference, so setRectBounds on either drawable changes
            // the bounds both see.
            this.bounds = boundedState.bounds;
        }
    }

    public static final class ClippedBoundedDrawable extends BoundedShapeDrawable {
        @Override
        public final void drawShape(@NonNull Canvas canvas) {
            // Empty bounds (zero width or height) leave nothing to cut out, so the full shape is
            // drawn.
            if (this.state.bounds.isEmpty()) {
                super.drawShape(canvas);
                return;
            }
            // save and restore bracket the clip so it does not affect later drawing on this
            // canvas.
            canvas.save();
            // From API 26 clipOutRect removes the rectangle; older versions get the same result
            // with Region.Op.DIFFERENCE.
            if (Build.VERSION.SDK_INT >= 26) {
                canvas.clipOutRect(this.state.bounds);
            } else {
                canvas.clipRect(this.state.bounds, Region.Op.DIFFERENCE);
            }
            super.drawShape(canvas);
            canvas.restore();
        }

        public ClippedBoundedDrawable(ShapeAppearanceDrawable.ShapeState shapeState) {
            super(shapeState);
        }
    }

    public final void setRectBounds(float f, float f2, float f3, float f4) {
        RectF rectF = this.state.bounds;
        // Repeating the same four values does nothing. For example, setRectBounds(0, 0, 10, 10)
        // called twice invalidates only once.
        if (f != rectF.left || f2 != rectF.top || f3 != rectF.right || f4 != rectF.bottom) {
            rectF.set(f, f2, f3, f4);
            invalidateSelf();
        }
    }

    @Override
    @NonNull
    public final Drawable mutate() {
        // The drawable gets a new state object, though the bounds RectF inside it is still shared.
        this.state = new BoundedState(this.state);
        return this;
    }

    public BoundedShapeDrawable(ShapeAppearanceDrawable.ShapeState shapeState) {
        super(shapeState);
    }
}
