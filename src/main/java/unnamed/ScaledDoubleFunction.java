/*
 * DoubleMapping that evaluates the held curve parameters at the input through
 * CurveFunctions.evaluate.
 */
package unnamed;

public final class ScaledDoubleFunction implements DoubleMapping {
    public final CurveParams source;

    public ScaledDoubleFunction(CurveParams curveParams) {
        this.source = curveParams;
    }

    @Override
    public final double map(double d) {
        float[] defaults = CurveFunctions.DEFAULTS;
        return CurveFunctions.evaluate(this.source, d);
    }
}
