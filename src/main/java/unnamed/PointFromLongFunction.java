package unnamed;

import kotlin.jvm.functions.Function1;

public final class PointFromLongFunction implements Function1 {

    // Unpacks the two ints stored in the upper and lower halves of a long
    public final Object invoke(final Object input) {
        long v = ((PackedIntValue) input).packed;
        // For v = 0x0000000300000004, upper is 3 and the lower half 4.
        long upper = v >> 32 & 4294967295L;
        return new FloatPoint(
                (int)upper,
                (int)(4294967295L & v)
        );
    }

}
