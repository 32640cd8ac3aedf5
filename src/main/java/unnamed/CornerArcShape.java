/*
 * Draws a corner as a quarter circle whose radius is the product of the two size arguments.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class CornerArcShape extends CornerShape {
    public CornerArcShape() {
        super(0);
    }

    @Override
    public final void buildCornerPath(@NonNull ShapePathBuilder path, float f, float f2) {
        // For example, f = 0.5 and f2 = 40 give g = 20, so the arc sits in a 40 by 40 box with
        // radius 20.
        float g = f2 * f;
        path.reset(0.0f, g, 180.0f, 90.0f);
        // Sweeps 90 degrees from the left edge at 180 to the top, which matches the start point
        // set by reset.
        path.addArc(0.0f, 0.0f, g * 2.0f, g * 2.0f, 180.0f, 90.0f);
    }
}
