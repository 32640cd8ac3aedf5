/*
 * Curve that forwards apply and invert to a replaceable delegate. The delegate must be set before
 * either call.
 */
package unnamed;

public final class ForwardingCurve extends BaseCurve {
    public Curve delegate;

    @Override
    public final double apply(double d) {
        return this.delegate.apply(d);
    }

    @Override
    public final double invert(double d) {
        return this.delegate.invert(d);
    }
}
