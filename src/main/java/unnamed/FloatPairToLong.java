/*
 * Packs a FloatPoint's raw x and y bit patterns into one long and wraps it in a PackedFloatPair.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class FloatPairToLong implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        FloatPoint point = (FloatPoint) obj;
        float x = point.x;
        float y = point.y;
        // High 32 bits hold x, low 32 bits hold y
        long packed = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
        return new PackedFloatPair(packed);
    }
}
