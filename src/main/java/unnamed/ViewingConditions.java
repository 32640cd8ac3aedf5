/*
 * Computes one default set of CAM16 viewing-condition parameters once, in a static block. The
 * block derives the white point's RGB response, a clamped degree of adaptation, per-channel
 * factors, the luminance-level factor FL, background ratios, and the white's achromatic response.
 * DEFAULT holds these values, and instances are immutable apart from the shared rgbFactors array.
 */
package unnamed;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT;
    public final float adaptingLuminance;
    public final float achromaticResponse;
    public final float brightnessFactor;
    public final float chromaInduction;
    public final float impact;
    public final float discounting;
    public final float[] rgbFactors;
    public final float flFactor;
    public final float flRoot;
    public final float baseResponse;

    public ViewingConditions(float adaptingLuminance, float achromaticResponse, float brightnessFactor, float chromaInduction, float impact, float discounting, float[] rgbFactors, float flFactor, float flRoot, float baseResponse) {
        this.adaptingLuminance = adaptingLuminance;
        this.achromaticResponse = achromaticResponse;
        this.brightnessFactor = brightnessFactor;
        this.chromaInduction = chromaInduction;
        this.impact = impact;
        this.discounting = discounting;
        this.rgbFactors = rgbFactors;
        this.flFactor = flFactor;
        this.flRoot = flRoot;
        this.baseResponse = baseResponse;
    }

    static {
        float[] whitePoint = Cam16Matrices.WHITE_POINT;
        float forcedAdapting = (float) (Cam16Matrices.backgroundLuminance() * 63.66197723675813 / 100.0);
        float[][] matrix = Cam16Matrices.RGB_MATRIX;
        float rgbSumR = whitePoint[0] * matrix[0][0] + whitePoint[1] * matrix[0][1] + whitePoint[2] * matrix[0][2];
        float rgbSumG = whitePoint[0] * matrix[1][0] + whitePoint[1] * matrix[1][1] + whitePoint[2] * matrix[1][2];
        float rgbSumB = whitePoint[0] * matrix[2][0] + whitePoint[1] * matrix[2][1] + whitePoint[2] * matrix[2][2];
        // The comparison is between constants, so this is always 0.69.
        float value = 1.0F >= 0.9D ? 0.69F : 0.655F;
        float adaptScaleInput = 1.0F - (float) Math.exp((-forcedAdapting - 42.0F) / 92.0F) * 0.2777778F;
        float luminanceFactor = adaptScaleInput * 1.0F;
        // The degree of adaptation is clamped to [0, 1].
        float luminanceClamped = luminanceFactor > 1.0F ? 1.0F : (float) luminanceFactor < 0.0F ? 0.0F : luminanceFactor;
        // Each channel blends full discounting with none by that degree; with degree 1 and a
        // channel sum of 95, the factor is 100/95 ≈ 1.053.
        float r = 100.0F / rgbSumR * luminanceClamped + 1.0F - luminanceClamped;
        float g = 100.0F / rgbSumG * luminanceClamped + 1.0F - luminanceClamped;
        float b = 100.0F / rgbSumB * luminanceClamped + 1.0F - luminanceClamped;
        float[] previousRgb = new float[]{r, g, b};

        // k is 1/(5La+1) and FL = k⁴La + 0.1(1−k⁴)²∛(5La); with La = 0, k is 1 and FL is 0.
        float point25 = 1.0F / (5.0F * forcedAdapting + 1.0F);
        float point12 = point25 * point25 * point25 * point25;
        float point2 = 1.0F - point12;
        float point1 = point12 * forcedAdapting + 0.1F * point2 * point2 * (float) Math.cbrt(forcedAdapting * 5.0D);
        // n is the background-to-white luminance ratio; for n = 0.2, z = √0.2 + 1.48 ≈ 1.927 and
        // nbb = 0.725/0.2^0.2 ≈ 1.000.
        float point8 = (Cam16Matrices.backgroundLuminance() / whitePoint[1]);
        float point5 = (float) Math.sqrt((double) point8) + 1.48F;
        float point4 = 0.725F / (float) Math.pow((double) point8, 0.2D);
        float[] temporaryFactor = new float[]{(float) Math.pow(previousRgb[0] * point1 * rgbSumR / 100.0D, 0.42D), (float) Math.pow(previousRgb[1] * point1 * rgbSumG / 100.0D, 0.42D), (float) Math.pow(previousRgb[2] * point1 * rgbSumB / 100.0D, 0.42D)};
        float tmpR = temporaryFactor[0];
        float tmpG = temporaryFactor[1];
        float tmpB = temporaryFactor[2];

        // Each compressed channel is 400x/(27.13+x); the white's achromatic response then weights
        // the channels 2, 1 and 0.05 and scales by nbb.
        float[] value0 = new float[]{400.0F * tmpR / (27.13F + tmpR), 400.0F * tmpG / (27.13F + tmpG), 400.0F * tmpB / (27.13F + tmpB)};
        float temporaryResp = (value0[0] * 2.0F + value0[1] + value0[2] * 0.05F) * point4;

        // Arguments in order: n, achromatic response, nbb twice, 0.69, 1.0, the channel factors,
        // FL, FL^0.25 and z.
        DEFAULT = new ViewingConditions(point8, temporaryResp, point4, point4, value, 1.0F, previousRgb, point1, (float) Math.pow((double) point1, 0.25D), point5);
    }
}
