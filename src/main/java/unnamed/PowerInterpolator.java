package unnamed;

/**
 * Eases its input by raising it to twice the stored power. With power 1, an input of 0.5 gives
 * 0.25.
 */
public final class PowerInterpolator implements EasingFunction {
    public final float power;

    public PowerInterpolator(float f) {
        this.power = f;
    }

    @Override
    public final float apply(float f) {
        double d = (double) f;
        double d2 = (double) (this.power * 2.0f);
        return (float) Math.pow(d, d2);
    }
}
