package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Turns a packed long into a two-item list of its high and low ints.
 */
public final class LongPairArrayFunction implements Function2 {


    @Override
    public final Object invoke(Object canvas, Object density) {
        ScrollConstants it = (ScrollConstants)density;
        // split the packed long into its high and low 32-bit halves
        return CollectionUtils.asList(
                new Integer[]{
                        (int) (it.packedValue >> 32),
                        (int) (it.packedValue & 4294967295L),
                }
        );
    }

}
