package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.function.BinaryOperator;

public final class ImmutableListMerger implements BinaryOperator {

    @Override
    public final Object apply(Object obj, Object obj2) {
        ImmutableList.a first = (ImmutableList.a) obj;
        ImmutableList.a second = (ImmutableList.a) obj2;
        // Calling getClass() on the first builder forces a NullPointerException when it is null.
        first.getClass();
        Object[] contents = second.a;
        int size = second.b;
        // The first builder is changed in place and returned, so the second's contents end up
        // after its own.
        first.e(size, contents);
        return first;
    }
}
