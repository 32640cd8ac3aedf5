/*
 * Accumulator that adds each Range into an ImmutableRangeSet.Builder, which merges connected
 * ranges.
 */
package unnamed;

import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.Range;

import java.util.function.BiConsumer;

public final class RangeAdder implements BiConsumer {
    @Override
    public final void accept(Object builderObject, Object rangeObject) {
        ImmutableRangeSet.Builder builder = (ImmutableRangeSet.Builder) builderObject;
        Range range = (Range) rangeObject;
        // Calling getClass on a null builder throws NullPointerException before add is reached.
        builder.getClass();
        // The builder's add rejects an empty range with an IllegalArgumentException.
        builder.add(range);
    }
}
