/*
 * Combiner that merges two ImmutableList builders into one, in the shape a stream collector's
 * combiner expects.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.function.BinaryOperator;

public final class ImmutableListMerger implements BinaryOperator {

    @Override
    public final Object apply(Object obj, Object obj2) {
        ImmutableList.Builder first = (ImmutableList.Builder) obj;
        ImmutableList.Builder second = (ImmutableList.Builder) obj2;
        // Throws NullPointerException at once if the first builder is null.
        first.getClass();
        // Appends the second builder's built contents into the first and returns the first, so
        // only the first builder is changed.
        first.addAll(second.build());
        return first;
    }
}
