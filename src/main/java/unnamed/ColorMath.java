/*
 * Converts RGB to HSL and CIE XYZ to sRGB, blends and composites ARGB colors, and computes
 * WCAG-style contrast. contrastRatio composites a translucent foreground over an opaque background
 * and compares relative luminances from calculateLuminance. findMinAlphaForContrast
 * binary-searches the alpha at which that ratio reaches a target. calculateLuminance reuses one
 * scratch array per thread.
 */
package unnamed;

import android.graphics.Color;

public final class ColorMath {

    /**
     * Per-thread scratch array for XYZ values, created lazily by calculateLuminance so concurrent
     * callers never share one.
     */
    public static final ThreadLocal<double[]> threadLocalXyz = new ThreadLocal<double[]>();

    /**
     * Writes hue in degrees 0..360 and saturation and lightness in 0..1 into hsl, which needs at
     * least three slots; channel inputs are expected in 0..255.
     */
    public static void rgbToHsl(int red, int green, int blue, float hsl[]) {
        final float r = red / 255f;
        final float g = green / 255f;
        final float b = blue / 255f;

        final float max = (float) Math.max(r, Math.max(g, b));
        final float min = (float) Math.min(r, Math.min(g, b));
        final float deltaMaxMin = max - min;

        float h, s;
        float l = (max + min) / 2f;

        // Gray inputs have no hue or saturation, and this branch also avoids dividing by a zero
        // delta.
        if (max == min) {
            // Monochromatic
            h = s = 0f;
        } else {
            // The hue sextant depends on which channel is largest; e.g. red 255, green 128, blue 0
            // gives delta 1 and h ≈ 0.502, which times 60 is about 30 degrees.
            if (max == r) {
                h = ((g - b) / deltaMaxMin) % 6f;
            } else if (max == g) {
                h = ((b - r) / deltaMaxMin) + 2f;
            } else {
                h = ((r - g) / deltaMaxMin) + 4f;
            }

            // Saturation divides delta by 1 - |2L - 1|; pure red has L = 0.5, so s = 1.
            s = deltaMaxMin / (1f - Math.abs(2f * l - 1f));
        }

        h = (h * 60f) % 360f;
        // The red branch can yield negative hues, e.g. r 255, g 0, b 128 gives -0.502 * 60 ≈
        // -30.1, which wraps to about 329.9.
        if (h < 0) {
            h += 360f;
        }

        // Clamping keeps float rounding from pushing values just outside their ranges.
        hsl[0] = h < 0f ? 0f : Math.min(h, 360f);
        hsl[1] = s < 0f ? 0f : Math.min(s, 1f);
        hsl[2] = l < 0f ? 0f : Math.min(l, 1f);
    }

    /**
     * Expects XYZ scaled 0..100, applies the linear matrix and then the sRGB gamma curve, and
     * rounds and clamps to 0..255; the D65 white point 95.047, 100, 108.883 comes out as 255 in
     * each channel.
     */
    public static int xyzToRgb(final double x, final double y, final double z) {
        double r = (3.2406 * x + -1.5372 * y + -0.4986 * z) / 100;
        double g = (-0.9689 * x + 1.8758 * y + 0.0415 * z) / 100;
        double b = (0.0557 * x + -0.2040 * y + 1.0570 * z) / 100;

        // At or below 0.0031308 the linear segment applies, so negative values stay negative and
        // are clamped to 0 below.
        r = r > 0.0031308 ? 1.055 * Math.pow(r, 1 / 2.4) - 0.055 : 12.92 * r;
        g = g > 0.0031308 ? 1.055 * Math.pow(g, 1 / 2.4) - 0.055 : 12.92 * g;
        b = b > 0.0031308 ? 1.055 * Math.pow(b, 1 / 2.4) - 0.055 : 12.92 * b;

        final int red = (int) Math.round(r * 255);
        final int green = (int) Math.round(g * 255);
        final int blue = (int) Math.round(b * 255);
        return Color.rgb(
                red < 0 ? 0 : Math.min(red, 255),
                green < 0 ? 0 : Math.min(green, 255),
                blue < 0 ? 0 : Math.min(blue, 255)
        );
    }

    /**
     * Interpolates each channel, alpha included, so ratio 0 yields color1 and ratio 1 yields
     * color2; results are truncated, e.g. ratio 0.5 between opaque black and white gives 127.
     */
    public static int blendColors(float ratio, int color1, int color2) {
        final float inverseRatio = 1f - ratio;
        float a = (Color.alpha(color1) * inverseRatio) + (Color.alpha(color2) * ratio);
        float r = (Color.red(color1) * inverseRatio) + (Color.red(color2) * ratio);
        float g = (Color.green(color1) * inverseRatio) + (Color.green(color2) * ratio);
        float b = (Color.blue(color1) * inverseRatio) + (Color.blue(color2) * ratio);
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    public static double contrastRatio(int foreground, int background) {
        // The background must be fully opaque, otherwise an IllegalArgumentException is thrown.
        if (Color.alpha(background) != 255) {
            throw new IllegalArgumentException("background can not be translucent: #"
                    + Integer.toHexString(background));
        }
        if (Color.alpha(foreground) < 255) {
            // If the foreground is translucent, composite the foreground over the background
            foreground = compositeColors(foreground, background);
        }

        // The 0.05 offset keeps the darker value above zero, so white against black gives 1.05 /
        // 0.05 = 21.
        final double luminance1 = calculateLuminance(foreground) + 0.05;
        final double luminance2 = calculateLuminance(background) + 0.05;

        // Now return the lighter luminance divided by the darker luminance
        return Math.max(luminance1, luminance2) / Math.min(luminance1, luminance2);
    }

    public static double calculateLuminance(final int color) {
        // The array is made once per thread and overwritten on each call.
        double[] result = threadLocalXyz.get();
        if (result == null) {
            result = new double[3];
            threadLocalXyz.set(result);
        }
        final int r = Color.red(color);
        final int g = Color.green(color);
        final int b = Color.blue(color);
        if (result.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }

        // Each sRGB channel is linearized before the matrix; only the Y row is returned, divided
        // back to relative luminance in 0..1.
        double sr = r / 255.0;
        sr = sr < 0.04045 ? sr / 12.92 : Math.pow((sr + 0.055) / 1.055, 2.4);
        double sg = g / 255.0;
        sg = sg < 0.04045 ? sg / 12.92 : Math.pow((sg + 0.055) / 1.055, 2.4);
        double sb = b / 255.0;
        sb = sb < 0.04045 ? sb / 12.92 : Math.pow((sb + 0.055) / 1.055, 2.4);

        result[0] = 100 * (sr * 0.4124 + sg * 0.3576 + sb * 0.1805);
        result[1] = 100 * (sr * 0.2126 + sg * 0.7152 + sb * 0.0722);
        result[2] = 100 * (sr * 0.0193 + sg * 0.1192 + sb * 0.9505);

        return result[1] / 100;
    }

    /**
     * Returns the lowest alpha found at which color over background reaches contrastTo, or -1 if
     * even the opaque color falls short.
     */
    public static int findMinAlphaForContrast(float contrastTo, final int color, final int background) {
        if (Color.alpha(background) != 255) {
            throw new IllegalArgumentException("background can not be translucent: #" + Integer.toHexString(background));
        }

        // First lets check that a fully opaque color does not have contrast high enough
        int testColor = setAlpha(color, 255);
        double testRatio = contrastRatio(testColor, background);
        if (testRatio < contrastTo) {
            // Fully opaque, still does not have contrast, so return fail.
            return -1;
        }

        // The search keeps maxAlpha passing and minAlpha failing; eight halvings bring the 0..255
        // gap down to 1, so the cap of eleven passes is not reached.
        int minAlpha = 0;
        int maxAlpha = 255;

        int numIterations = 0;
        final int maxIterations = 10;
        while (numIterations <= maxIterations && (maxAlpha - minAlpha) > 1) {
            final int testAlpha = (minAlpha + maxAlpha) / 2;
            testColor = setAlpha(color, testAlpha);
            testRatio = contrastRatio(testColor, background);

            if (testRatio < contrastTo) {
                minAlpha = testAlpha;
            } else {
                maxAlpha = testAlpha;
            }
            numIterations++;
        }

        // maxAlpha is the lowest tested alpha that met the target, or 255 if none below it did.
        return maxAlpha;
    }


    public static int compositeColors(int foreground, int background) {
        final int bgAlpha = Color.alpha(background);
        final int fgAlpha = Color.alpha(foreground);
        // Source-over alpha is 255 minus the product of both transparencies over 255, e.g. a
        // foreground with alpha 128 over an opaque background gives 255.
        final int a = 0xFF - (((0xFF - bgAlpha) * (0xFF - fgAlpha)) / 0xFF);

        final int r = compositeComponent(Color.red(foreground), fgAlpha,
                Color.red(background), bgAlpha, a);
        final int g = compositeComponent(Color.green(foreground), fgAlpha,
                Color.green(background), bgAlpha, a);
        final int b = compositeComponent(Color.blue(foreground), fgAlpha,
                Color.blue(background), bgAlpha, a);

        return Color.argb(a, r, g, b);
    }


    public static int compositeComponent(final int fgC, final int fgA,
                                          final int bgC, final int bgA, final int a) {
        // A fully transparent result returns 0, which avoids dividing by zero.
        if (a == 0) return 0;
        // Weights the foreground channel by its alpha and the background by its alpha times the
        // remaining transparency, then normalizes by the result alpha; e.g. red 255 at alpha 128
        // over opaque black gives 255*255*128 / (255*255) = 128.
        return ((0xFF * fgC * fgA) + (bgC * bgA * (0xFF - fgA))) / (a * 0xFF);
    }

    static public int setAlpha(final int color, final int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // Replaces only the top byte, e.g. alpha 0x80 on 0xFF112233 gives 0x80112233.
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
