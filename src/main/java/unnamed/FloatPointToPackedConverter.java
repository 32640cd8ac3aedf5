package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Converts a FloatPoint into a PackedFloatPoint holding both coordinates in one long.
 */
public final class FloatPointToPackedConverter implements Function1 {
    @Override
    public final Object invoke(Object o) {
        FloatPoint point = (FloatPoint) o;
        float x = point.x;
        float y = point.y;
        // x goes into the high 32 bits, y into the low 32 bits
        long packed = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
        return new PackedFloatPoint(packed);
    }
}
