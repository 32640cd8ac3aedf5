package unnamed;

import java.util.Collection;
import java.util.function.BinaryOperator;

/**
 * Merges two collections by adding the second into the first and returning the first, which is
 * modified.
 */
public final class CollectionMergeOperator implements BinaryOperator {
    @Override
    public final Object apply(Object obj, Object obj1) {
        Collection collection = (Collection) obj;
        collection.addAll((Collection) obj1);
        return collection;
    }

    public CollectionMergeOperator() {
    }
}
