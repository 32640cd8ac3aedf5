/*
 * Returns the same list it was built with on every call, so all callers share that one list and
 * see any changes made to it.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class ListSupplier implements Function0 {
    public final ArrayList list;

    public ListSupplier(ArrayList list) {
        this.list = list;
    }

    @Override
    public final Object invoke() {
        return this.list;
    }
}
