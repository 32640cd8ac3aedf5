package unnamed;

import com.google.common.collect.ImmutableMultiset;

import java.util.function.ToIntFunction;

public final class OneCountFunction implements ToIntFunction {

    @Override
    public final int applyAsInt(Object obj) {
        // Reads a static field of ImmutableMultiset but ignores it; every element counts as
        // exactly one.
        int i = ImmutableMultiset.d;
        return 1;
    }
}
