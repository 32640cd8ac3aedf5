/*
 * Holds the paints and shared gradient tables used to draw a shadow. setShadowColor derives three
 * colors from one base color with alphas 68, 20 and 0, and the shadow paint takes the first of
 * them.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

public final class ShadowPaints {

    /**
     * Static and mutable, so every instance shares these arrays; the color arrays start with every
     * entry at 0.
     */
    public static final int[] threeColors = new int[3];
    public static final float[] threeStops = {0.0F, 0.5F, 1.0F};
    public static final int[] fourColors = new int[4];
    /**
     * Four stops whose first two are both 0.
     */
    public static final float[] fourStops = {0.0F, 0.0F, 0.5F, 1.0F};

    @NonNull
    public final Paint shadowPaint;

    @NonNull
    public final Paint fillPaint;

    @NonNull
    public final Paint outlinePaint;

    public final Path shadowPath = new Path();
    public final Paint clearPaint = new Paint();
    /**
     * Each holds the full shadow color with its alpha replaced, not a bare alpha; black gives
     * 0x44000000 here and 0x14000000 for middleAlpha.
     */
    public int startAlpha;
    public int middleAlpha;
    public int endAlpha;

    public ShadowPaints() {
        shadowPaint = new Paint();
        // Must follow the creation of shadowPaint, because setShadowColor sets its color.
        setShadowColor(Color.BLACK);
        clearPaint.setColor(Color.TRANSPARENT);
        fillPaint = new Paint(Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        // Copied from fillPaint, so it starts with the dither flag and fill style.
        outlinePaint = new Paint(fillPaint);
    }

    public final void setShadowColor(int shadowColor) {
        startAlpha = ColorUtils.setAlphaComponent(shadowColor, 68);
        middleAlpha = ColorUtils.setAlphaComponent(shadowColor, 20);
        endAlpha = ColorUtils.setAlphaComponent(shadowColor, 0);
        shadowPaint.setColor(startAlpha);
    }
}
