/*
 * Merges two collections by adding every element of the second into the first and returning the
 * first, which must support addAll.
 */
package unnamed;

import java.util.Collection;
import java.util.function.BinaryOperator;

public final class CollectionMergeOperator implements BinaryOperator {
    @Override
    public final Object apply(Object first, Object second) {
        Collection collection = (Collection) first;
        collection.addAll((Collection) second);
        return collection;
    }

    public CollectionMergeOperator() {
    }
}
