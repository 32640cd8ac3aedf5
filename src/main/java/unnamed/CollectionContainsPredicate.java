/*
 * Kotlin predicate that reports, as a boxed Boolean, whether the wrapped collection contains the
 * argument.
 */
package unnamed;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

public final class CollectionContainsPredicate implements Function1 {
    public final Collection collection;

    public CollectionContainsPredicate(Collection collection) {
        this.collection = collection;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Membership follows the collection's own contains, so the element equality and any null
        // handling are the collection's.
        return Boolean.valueOf(this.collection.contains(obj));
    }
}
