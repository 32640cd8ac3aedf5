/*
 * Adds one element to an ImmutableSortedSet builder, for use where a BiConsumer accumulator is
 * expected.
 */
package unnamed;

import com.google.common.collect.ImmutableSortedSet;

import java.util.function.BiConsumer;

public final class SortedSetAdder implements BiConsumer {
    @Override
    public final void accept(Object builder, Object element) {
        ((ImmutableSortedSet.Builder) builder).add(element);
    }
}
