/*
 * Maps f to sin(2π × frequency × f).
 */
package unnamed;

public final class SineWaveFunction implements FloatTransform {
    public final float frequency;

    public SineWaveFunction(float f) {
        this.frequency = f;
    }

    @Override
    public final float apply(float f) {
        // Example: frequency 2 and f 0.125 give sin(π/2) = 1, and the output always stays within
        // -1 to 1.
        return (float) Math.sin((((double) this.frequency) * 6.283185307179586d) * ((double) f));
    }
}
