/*
 * Unpacks a long holding two float bit patterns into a FloatPoint.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class PackedPointConverter implements Function1 {
    @Override
    public final Object invoke(Object packedValue) {
        long j = ((PackedFloatPair) packedValue).packed;
        // The high 32 bits give x, and the masked low 32 give y. For example, 0x3F80000040000000
        // yields 1.0 and 2.0.
        float x = Float.intBitsToFloat((int) (j >> 32));
        float y = Float.intBitsToFloat((int) (j & 4294967295L));
        return new FloatPoint(x, y);
    }

}
