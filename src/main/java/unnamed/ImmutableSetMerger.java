/*
 * Combiner that merges two ImmutableSet builders by adding the second's built contents into the
 * first and returning the first.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.function.BinaryOperator;

public final class ImmutableSetMerger implements BinaryOperator {
    @Override
    public final Object apply(Object first, Object second) {
        return ((ImmutableSet.Builder) first).addAll(((ImmutableSet.Builder) second).build());
    }
}
