/*
 * Function that trims any List it is given to the elements also found in a fixed collection, and
 * returns whether the list changed.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RetainAllFunction implements Function1 {
    public final Collection collection;

    public RetainAllFunction(Collection collection) {
        this.collection = collection;
    }

    @Override
    public final Object invoke(Object obj) {
        return ((List) obj).retainAll(collection);
    }
}
