package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

public final class OffsetPath {
    public final Path path;
    public final float width;
    public final float height;

    public OffsetPath(Path path, float width, float height) {
        this.path = path;
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        // Only when both sizes are non-positive; one positive size keeps both as given and the
        // path is not moved.
        if (width <= 0 && height <= 0) {
            // Width and height are not explicitly set. Change them so they are just big enough
            // to contain the whole path.
            width = (float) Math.ceil(bounds.width());
            height = (float) Math.ceil(bounds.height());
            // Moves the bounds to the origin: left is floored but top is rounded, so with top 2.6
            // the path shifts up by 3.
            path.offset((float) Math.floor(bounds.left) * -1, Math.round(bounds.top) * -1);
        }
        this.width = width;
        this.height = height;
    }
}
