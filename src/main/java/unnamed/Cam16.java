package unnamed;

import android.graphics.Color;

public final class Cam16 {
    public final float hue;
    public final float chroma;
    public final float jLightness;
    public final float brightness;
    /**
     * astarValue and bstarValue are the log-compressed colorfulness M* projected onto the hue
     * angle, as M*·cos h and M*·sin h, in both factories.
     */
    public final float astarValue;
    public final float bstarValue;

    public Cam16(float hue, float chroma, float jLightness, float brightness, float astarValue, float bstarValue) {
        this.hue = hue;
        this.chroma = chroma;
        this.jLightness = jLightness;
        this.brightness = brightness;
        this.astarValue = astarValue;
        this.bstarValue = bstarValue;
    }

    /**
     * Always uses ViewingConditions.DEFAULT, and only the red, green and blue bytes are read, so
     * the alpha byte of argb has no effect.
     */
    public static Cam16 fromInt(int argb) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        float redL = Cam16Matrices.linearized(Color.red(argb));
        float greenL = Cam16Matrices.linearized(Color.green(argb));
        float blueL = Cam16Matrices.linearized(Color.blue(argb));
        float[][] srgbToXyz = Cam16Matrices.SRGB_TO_XYZ;
        float[] xRow = srgbToXyz[0];
        float x = xRow[0] * redL + xRow[1] * greenL + xRow[2] * blueL;
        float[] yRow = srgbToXyz[1];
        float y = yRow[0] * redL + yRow[1] * greenL + yRow[2] * blueL;
        float[] zRow = srgbToXyz[2];
        float z = redL * zRow[0] + greenL * zRow[1] + blueL * zRow[2];
        float[][] xyzToCam16Rgb = Cam16Matrices.XYZ_TO_CAM16RGB;
        float[] rRow = xyzToCam16Rgb[0];
        float rC = rRow[0] * x + rRow[1] * y + rRow[2] * z;
        float[] gRow = xyzToCam16Rgb[1];
        float gC = gRow[0] * x + gRow[1] * y + gRow[2] * z;
        float[] bRow = xyzToCam16Rgb[2];
        float bC = x * bRow[0] + y * bRow[1] + z * bRow[2];
        float[] rgbFactors = viewingConditions.rgbFactors;
        float flRoot = viewingConditions.flRoot;
        float impact = viewingConditions.impact;
        float achromaticResponse = viewingConditions.achromaticResponse;
        float rD = rgbFactors[0] * rC;
        float gD = rgbFactors[1] * gC;
        float bD = rgbFactors[2] * bC;
        float flFactor = viewingConditions.flFactor;
        // Response compression raises |channel|·flFactor/100 to the power 0.42, then maps it
        // through 400·x/(x+27.13) and restores the original sign, so negative CAM16 RGB values
        // compress symmetrically; for example x = 27.13 gives 200.
        float rAF = (float) Math.pow(Math.abs(rD) * flFactor / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gD) * flFactor / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bD) * flFactor / 100.0, 0.42);
        float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
        float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
        float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);
        // The opponent axes are a = (11R − 12G + B)/11 and b = (R + G − 2B)/9. u = (20R + 20G +
        // 21B)/20 feeds the chroma denominator, and p2 = (40R + 20G + B)/20 is the achromatic
        // signal.
        float a = (float) (gA * -12.0 + rA * 11.0 + bA) / 11.0F;
        float b = (float) (rA + gA - bA * 2.0) / 9.0F;
        float gA20 = gA * 20.0F;
        float u = (21.0F * bA + (rA * 20.0F + gA20)) / 20.0F;
        float p2 = (rA * 40.0F + gA20 + bA) / 20.0F;
        // atan2 returns a value from −180 to 180 degrees, so the negative branch wraps it into [0,
        // 360); for example −90 becomes 270.
        float hue = (float) Math.atan2(b, a) * 180.0F / 3.1415927F;
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        float hueRadians = 3.1415927F * hue / 180.0F;
        // J = 100·(p2·brightnessFactor/achromaticResponse) raised to baseResponse·impact.
        float j = (float) Math.pow(p2 * viewingConditions.brightnessFactor / achromaticResponse, viewingConditions.baseResponse * impact) * 100.0F;
        Math.sqrt(j / 100.0F);
        float acPlus4 = achromaticResponse + 4.0F;
        // The eccentricity factor is (cos(hue in radians + 2) + 3.8)/4. Adding 360 degrees for
        // hues below 20.14 leaves the cosine unchanged. t then scales this by 3846.1538,
        // discounting, chromaInduction and √(a²+b²)/(u+0.305).
        float t = (float) (Math.cos((hue < 20.14 ? 360.0F + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * viewingConditions.discounting * viewingConditions.chromaInduction
                * (float) Math.sqrt(b * b + a * a) / (u + 0.305F);
        // alpha = t^0.9·(1.64 − 0.29^adaptingLuminance)^0.73, and chroma = alpha·√(J/100), so J =
        // 0 gives chroma 0.
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.adaptingLuminance), 0.73) * (float) Math.pow(t, 0.9);
        float chroma = alpha * (float) Math.sqrt(j / 100.0);
        Math.sqrt(alpha * impact / acPlus4);
        // M* = ln(1 + 0.0228·M)·43.85965, where M = chroma·flRoot; 43.85965 is about 1/0.0228.
        float mstar = (float) Math.log(flRoot * chroma * 0.0228F + 1.0F) * 43.85965F;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        // Brightness is 1.7·J/(1 + 0.007·J); for example J = 50 gives 85/1.35 ≈ 62.96.
        return new Cam16(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
    }

    public static Cam16 fromJch(float j, float c, float h) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        float impact = viewingConditions.impact;
        double jRatio = j / 100.0;
        Math.sqrt(jRatio);
        float acPlus4 = viewingConditions.achromaticResponse + 4.0F;
        float m = viewingConditions.flRoot * c;
        Math.sqrt(c / (float) Math.sqrt(jRatio) * impact / acPlus4);
        float mstar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965F;
        double hueRadians = 3.1415927F * h / 180.0F;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        return new Cam16(h, c, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
    }

    /**
     * Runs the forward steps in reverse: it recovers alpha from chroma and J, t from alpha, and
     * the achromatic signal from J. It then solves for a and b through gamma, expands each channel
     * with the inverse compression, divides out rgbFactors, and maps back through CAM16RGB_TO_XYZ.
     */
    public final int toInt(ViewingConditions viewingConditions) {
        float chroma = this.chroma;
        float jLightness = this.jLightness;
        float alpha;
        // Zero chroma or zero J forces alpha to 0 rather than dividing by √0. t and gamma then
        // become 0, giving a = b = 0 and a neutral color.
        if (chroma != 0.0 && jLightness != 0.0) {
            alpha = chroma / (float) Math.sqrt(jLightness / 100.0);
        } else {
            alpha = 0.0F;
        }
        float flFactor = viewingConditions.flFactor;
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, viewingConditions.adaptingLuminance), 0.73), 1.1111111111111112);
        double hRad = hue * 3.1415927F / 180.0F;
        float eHue = (float) (Math.cos(2.0 + hRad) + 3.8) * 0.25F;
        // A = achromaticResponse·(J/100)^(1/(impact·baseResponse)) undoes the J exponent used in
        // fromInt, and p2 = A/brightnessFactor.
        float ac = viewingConditions.achromaticResponse * (float) Math.pow(jLightness / 100.0, 1.0 / viewingConditions.impact / viewingConditions.baseResponse);
        float p1 = eHue * 3846.1538F * viewingConditions.discounting * viewingConditions.chromaInduction;
        float p2 = ac / viewingConditions.brightnessFactor;
        float hSin = (float) Math.sin(hRad);
        float hCos = (float) Math.cos(hRad);
        // gamma is the opponent magnitude √(a²+b²), solved from t, p1, p2 and the hue's sine and
        // cosine; a and b are its projections on the hue angle.
        float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hSin + (11.0F * t * hCos + p1 * 23.0F));
        float a = hCos * gamma;
        float b = gamma * hSin;
        float p2x460 = p2 * 460.0F;
        // This linear solve recovers the three compressed channels from p2, a and b, each sum
        // divided by 1403.
        float rA = (288.0F * b + (451.0F * a + p2x460)) / 1403.0F;
        float gA = (p2x460 - 891.0F * a - 261.0F * b) / 1403.0F;
        float bA = (p2x460 - a * 220.0F - b * 6300.0F) / 1403.0F;
        // Inverse compression computes x = 27.13·|A|/(400 − |A|), clamped at 0, raises it to
        // 1/0.42 (2.38095) and scales by 100/flFactor with the sign restored; for example |A| =
        // 200 gives x = 27.13.
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float flScale = 100.0F / flFactor;
        float rC = Math.signum(rA) * flScale * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * flScale * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * flScale * (float) Math.pow(bCBase, 2.380952380952381);
        float[] rgbFactors = viewingConditions.rgbFactors;
        // Dividing by rgbFactors undoes the per-channel multiply that fromInt applies before
        // compression.
        float rF = rC / rgbFactors[0];
        float gF = gC / rgbFactors[1];
        float bF = bC / rgbFactors[2];
        float[][] cam16RgbToXyz = Cam16Matrices.CAM16RGB_TO_XYZ;
        float[] xRow = cam16RgbToXyz[0];
        float x = xRow[0] * rF + xRow[1] * gF + xRow[2] * bF;
        float[] yRow = cam16RgbToXyz[1];
        float y = yRow[0] * rF + yRow[1] * gF + yRow[2] * bF;
        float[] zRow = cam16RgbToXyz[2];
        return ColorMath.xyzToRgb(x, y, rF * zRow[0] + gF * zRow[1] + bF * zRow[2]);
    }
}
