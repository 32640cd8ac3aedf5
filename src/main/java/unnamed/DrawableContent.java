/*
 * Content element that reports its bounds under a transform and draws itself onto a canvas at a
 * given alpha.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface DrawableContent extends ContentElement {
    void applyBounds(RectF outBounds, Matrix transform, boolean applyAnimationTransform);

    void drawContent(Canvas canvas, Matrix parentMatrix, int alpha, com.airbnb.lottie.utils.a captureCanvas);
}
