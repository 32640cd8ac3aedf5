/*
 * Adds each value to an ImmutableSet.Builder, as the accumulator of a collector.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.function.BiConsumer;

public final class SetBuilderAccumulator implements BiConsumer {
    @Override
    public final void accept(Object builder, Object value) {
        ((ImmutableSet.Builder) builder).add(value);
    }
}
