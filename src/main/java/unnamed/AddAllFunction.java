/*
 * Function that inserts the stored collection into the List it is given, starting at the stored
 * index, and returns the boolean from List.addAll.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AddAllFunction implements Function1 {
    public final int index;
    public final Collection elements;

    public AddAllFunction(int i, Collection collection) {
        this.index = i;
        this.elements = collection;
    }

    @Override
    public final Object invoke(Object p1) {
        List p12 = (List) p1;
        return (p12).addAll(this.index, this.elements);
    }
}
