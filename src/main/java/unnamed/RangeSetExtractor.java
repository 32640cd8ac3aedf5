/*
 * Function that finishes an ImmutableRangeSet.Builder by calling build. Any other argument throws
 * ClassCastException.
 */
package unnamed;

import com.google.common.collect.ImmutableRangeSet;

import java.util.function.Function;

public final class RangeSetExtractor implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((ImmutableRangeSet.Builder) obj).build();
    }
}
