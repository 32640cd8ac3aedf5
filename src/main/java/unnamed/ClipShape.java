/*
 * Abstract clip state: subclasses attach to a FrameLayout and report readiness, while drawPath
 * rebuilds path from bounds and clipMask.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class ClipShape {
    public boolean enabled = false;
    public boolean dirty = false;
    public RectF bounds = new RectF();
    public final Path path = new Path();
    public ShapeAppearance clipMask;

    public abstract void attachTo(@NonNull FrameLayout view);

    public final void drawPath() {
        RectF rectF = this.bounds;
        // Inverted bounds (left > right or top > bottom) or a missing clipMask leave path as it
        // was; a zero-size rect still passes.
        if (rectF.left <= rectF.right && rectF.top <= rectF.bottom && this.clipMask != null) {
            ((ShapePathProvider.Holder) null).provider.calculatePath(this.clipMask, null, 1.0f, this.bounds, null, this.path);
        }
    }

    public abstract boolean isReady();
}
